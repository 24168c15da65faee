/*
 * Shows a paged, pull-to-refresh list that holds either invoice records or, for type 1, rise
 * entries that can be added, edited and deleted. The type argument read in onAttach selects the
 * endpoint, whether the add bar shows, and where a row tap leads. Type 0 loads itself in initData,
 * while other types wait for onTabSelectedRefresh. Every load goes through requestData, which
 * shares the page counter and mDatas with the adapter and turns load-more on or off from
 * totalPages. EventBus registration in onCreate and removal in onDestroy let any posted
 * InvoiceDetail trigger a reload. The adapter calls back into onClickDelete.
 */
package com.telrelix.huiservers.ui.index.property;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.ui.base.BaseFragment;
import com.telrelix.huiservers.ui.index.property.adapter.AdapterInvoiceList;
import com.telrelix.huiservers.ui.index.property.bean.InvoiceDetail;
import com.telrelix.huiservers.ui.index.property.bean.InvoiceList;
import com.telrelix.libraryservice.utils.json.JsonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FragmentInvoice extends BaseFragment implements AdapterInvoiceList.OnClickDeleteback{
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    RelativeLayout rel_no_data;
    /**
     * The next page to request. It is reset to 1 on refresh and advanced only after a non-empty
     * page arrives.
     */
    private int page = 1;
    /**
     * Set once the first load has started. refreshIndeed reloads only after it is set.
     */
    private boolean isInit = false;
    /**
     * Set when a refresh or load-more begins. onTabSelectedRefresh checks it to avoid starting a
     * second first load.
     */
    private boolean isRequesting = false;
    AdapterInvoiceList mAdapter;
    /**
     * The backing list is shared by reference with the adapter, so every change here needs
     * notifyDataSetChanged to show.
     */
    List<InvoiceDetail> mDatas = new ArrayList<>();
    private String status = "";

    RelativeLayout ry_add;
    int type;

    String urlStr = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must carry an int type. A missing key reads as 0, which is invoice-record
        // mode.
        type = getArguments().getInt("type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate lets onEvent receive InvoiceDetail posts until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        mListView = view.findViewById(R.id.listview);
        ry_add = view.findViewById(R.id.ry_add);
        rel_no_data = view.findViewById(R.id.rel_no_data);
        mAdapter = new AdapterInvoiceList(mActivity, R.layout.item_invoice_list, mDatas,type,this);
        mListView.setAdapter(mAdapter);
        // The add bar is shown only for non-zero types.
        ry_add.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes the next successful response clear mDatas before
                // adding, so the list is replaced rather than extended.
                page = 1;
                isRequesting = true;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRequesting = true;
                requestData();
            }
        });
        ry_add.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mActivity, AddInvoiceActivity.class);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 0 rows open InvoiceDetailActivity by id. Other types open
                // AddInvoiceActivity in type 2 with the whole item attached.
                if (type == 0){
                    Intent intent = new Intent(mActivity, InvoiceDetailActivity.class);
                    intent.putExtra("id",mDatas.get(position).getId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mActivity, AddInvoiceActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("info",mDatas.get(position));
                    mContext.startActivity(intent);

                }
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only type 0 loads on creation. Other types load on first tab selection.
        if (type == 0) {
            isInit = true;
            page = 1;
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    private void requestData() {
        smallDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(page));
        // A type other than 0 or 1 leaves urlStr at its previous value, which is empty on the
        // first call.
        if (type == 0){
            urlStr = ApiHttpClient.BASE_URL + "propertyInvoicing/get_invoicing_list";
        }else if (type == 1){
            urlStr = ApiHttpClient.BASE_URL + "propertyInvoicing/get_rise_list";
        }
        MyOkHttp.get().get(urlStr, params, new GsonCallback<BaseResp<InvoiceList>>() {
            @Override
            public void onSuccess(BaseResp<InvoiceList> response) {
                isRequesting = false;
                // Both finish calls run on every outcome, so the spinner stops whichever gesture
                // started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            rel_no_data.setVisibility(View.GONE);
                            if (page == 1) {
                                mDatas.clear();
                            }
                            mDatas.addAll(response.getData().getList());
                            // Example: page 1 with totalPages 3 advances page to 2, and since 2 >
                            // 3 is false, load-more stays on. After the third page, page becomes 4
                            // and load-more turns off.
                            page++;
                            if (page > response.getData().getTotalPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page clears the old rows and shows the empty view. An
                            // empty later page only disables load-more and keeps what is shown.
                            if (page == 1) {
                                mDatas.clear();
                                rel_no_data.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.setEnableLoadMore(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                isRequesting = false;
                hideDialog(smallDialog);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onTabSelectedRefresh(String label) {
        // Only non-zero types load here, and only once, because isInit stays true afterwards.
        if (type > 0) {
            if (!isInit && !isRequesting) {
                isInit = true;
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * 已初始化时刷新列表
     */
    public void refreshIndeed() {
        if (isInit) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    // 收到发票信息变更后刷新列表
    @Subscribe
    public void onEvent(InvoiceDetail data) {
        // Any InvoiceDetail posted on the default bus starts a refresh through the refresh
        // listener, reloading from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClickDelete(InvoiceDetail item) {
        CommomDialog dialog = new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确认要删除吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm sends the delete request and dismisses the dialog.
                if (confirm) {
                    getDelete(item.getId());
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void getDelete(String id) {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("id",id);
        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "propertyInvoicing/del_rise", map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The delete is applied locally instead of reloading. If several rows share
                    // the id, the last match is removed, and if none match the list is unchanged.
                    InvoiceDetail inys = null;
                    for (int i=0;i<mDatas.size();i++){
                        if (mDatas.get(i).getId().equals(id)){
                            inys = mDatas.get(i);
                        }
                    }
                    if (inys != null){
                        mDatas.remove(inys);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Deleting the last remaining row shows the empty view.
                    if (mDatas.size() == 0) {
                        rel_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response, "请求失败"));
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }
}
