/*
 * One tab of voting messages, paged through a pull-to-refresh layout. The hosting activity
 * supplies the tab type, house and owner in the arguments bundle, and onAttach reads them before
 * any view exists. requestData sends the community name and current page to an endpoint chosen by
 * type, then fills or replaces the adapter rows. Tab 0 loads as soon as its data is initialised,
 * while other tabs wait for onTabSelectedRefresh. Tapping a row opens the detail screen that
 * matches the tab.
 */
package com.telrelix.huiservers.ui.index.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.BaseFragment;
import com.telrelix.huiservers.ui.index.government.model.ModelAuth;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageZwListcommon extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    /**
     * The next page to request. Refresh resets it to 1, and it goes up only after a response that
     * contains items.
     */
    private int page = 1;
    /**
     * Set once the first auto-refresh has been triggered. refreshIndeed and onTabSelectedRefresh
     * use it to tell a first load from a later one.
     */
    private boolean isInit = false;
    /**
     * Set when a refresh or load-more begins and cleared in both callbacks. onTabSelectedRefresh
     * checks it so a first load does not overlap a running request.
     */
    private boolean isRequesting = false;
    AdapterMessageZw adapter;
    List<ModelZwMessage.ItemsBean> mDatas = new ArrayList<>();
    private String status = "";
    HouseBean modelhouse;
    int type;
    ModelAuth owner_info;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the bundle built by the hosting activity. A fragment attached without arguments
        // would throw a NullPointerException here.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        modelhouse = (HouseBean) bundle.getSerializable("modelhouse");
        owner_info= (ModelAuth) bundle.getSerializable("owner_info");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        rel_no_data = (RelativeLayout) view.findViewById(R.id.rel_no_data);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        adapter = new AdapterMessageZw();
        // The adapter gets the same type as the fragment, so one adapter class can render both
        // tabs.
        adapter.setType(type);
        mListView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, and onSuccess then clears the old rows before
                // adding the new ones.
                page = 1;
                isRequesting = true;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page value, which already points to the next page
                // after the last successful load.
                isRequesting = true;
                requestData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                 // Notice rows open the notice detail screen with the
                                                 // owner info, while result rows pass only the item
                                                 // id to MessageZwDetailActivity.
                                                 if (type==0) {
                                                       Intent intent = new Intent(mActivity, MeaasgeTpNoticeDetailActivity.class);
                                                       intent.putExtra("id", adapter.getItem(position).getId());
                                                       intent.putExtra("owner_info",owner_info);
                                                       startActivity(intent);
                                                }else {
                                                     Intent intent = new Intent(mActivity, MessageZwDetailActivity.class);
                                                     intent.putExtra("id", adapter.getItem(position).getId() );
                                                     startActivity(intent);
                                                 }

                                             }
                                         }
        );
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only tab 0 loads here. The null check matters because autoRefresh needs initView to have
        // run.
        if (type == 0) {
            isInit = true;
            page = 1;
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }

    }

    /**
     * Types 0 and 1 choose the url parameter, and any other type sends none. modelhouse must be
     * non-null, because its community name is read on every call.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        if (type == 0) {
            params.put("url", "voting/votingNoticeList");
        } else if (type == 1) {
            params.put("url", "voting/votingResultList");
        }

        params.put("community_name", modelhouse.getCommunity_name());
        params.put("page", page + "");

        MyOkHttp.get().get(ApiHttpClient.IS_ZW, params, new GsonCallback<BaseResp<ModelZwMessage>>() {

            @Override
            public void onSuccess(BaseResp<ModelZwMessage> response) {
                isRequesting = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // Example: page 1 returns 10 items, so the rows are cleared, the 10 items
                        // are added and page becomes 2. If page 2 then returns an empty list,
                        // nothing changes: page stays 2 and the no-data view stays hidden. An
                        // empty first page clears the rows and shows the no-data view.
                        if (response.getData().getItems() != null && response.getData().getItems().size() > 0) {
                            rel_no_data.setVisibility(View.GONE);
                            if (page == 1) {
                                adapter.clearData();
                            }
                            adapter.addData(response.getData().getItems());
                            page++;
                        } else if (page == 1) {
                            adapter.clearData();
                            rel_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Null data shows the no-data view but keeps any rows already loaded.
                        rel_no_data.setVisibility(View.VISIBLE);
                    }

                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // On failure, page is left as it was, so the next load-more asks for the same page
                // again.
                isRequesting = false;
                hideDialog(smallDialog);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }
    /**
     * Assigned in initView and read by the response callbacks.
     */
    RelativeLayout rel_no_data;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The status argument is not read. Tabs with type above 0 auto-refresh only once, and only
     * when no request is running. Type 0 already loaded in initData.
     */
    public void onTabSelectedRefresh(String status) {

        if (type > 0) {
            if (!isInit && !isRequesting) {
                isInit = true;
                if (refreshLayout != null)
                    refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Does nothing until the first load has been triggered, so it cannot start a tab's initial
     * load early.
     */
    public void refreshIndeed() {
        if (isInit) {
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }
    }
}
