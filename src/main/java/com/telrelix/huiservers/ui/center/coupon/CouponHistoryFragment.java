/*
 * Shows one paged, pull-to-refresh list of coupon history, chosen by the "type" argument. type
 * picks both the adapter's display mode and the endpoint and query used by requestData. The first
 * request runs on the first onResume. Pull-to-refresh restarts at page 1, and reaching the list
 * end asks for the next page. Each successful response converts the Coupon items to
 * ModelCouponNew, replaces mData on page 1 or appends it otherwise, advances page, and toggles the
 * empty-data view.
 */
package com.telrelix.huiservers.ui.center.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.Coupon;
import com.telrelix.huiservers.model.ModelCouponNew;
import com.telrelix.huiservers.ui.base.BaseFragment;
import com.telrelix.huiservers.util.GsonUtil;
import com.telrelix.huiservers.view.widget.loadmorelistview.PagingListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Passes itself to CouponListAdapter as the right-button click listener.
 */
public class CouponHistoryFragment extends BaseFragment implements CouponListAdapter.OnClickRightBtnListener {
    private SmartRefreshLayout refreshLayout;
    private PagingListView listView;
    private CouponListAdapter adapter;
    private View rel_no_data;
    private int total_Page = 1;
    /**
     * Shared with the adapter, so filling this list and calling notifyDataSetChanged updates the
     * rows.
     */
    List<ModelCouponNew> mData = new ArrayList<>();
    private int type;
    /**
     * Next page number to request, sent as "p". Refresh resets it to 1, and each successful
     * response increments it.
     */
    private int page = 1;
    private boolean isInit = false;
    /**
     * Makes the first onResume load data; later resumes do not refetch.
     */
    boolean isFirstLoad = true;

    @Override
    public void initIntentData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Needs a non-null arguments bundle; a missing "type" key reads as 0.
        type = bundle.getInt("type");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
            requestData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote_index;
    }

    @Override
    public void initView(View view) {
        View status_bar = view.findViewById(R.id.status_bar);
        // Hides the layout's own status bar and title, since the host activity shows the title.
        status_bar.setVisibility(View.GONE);
        View rl_title = view.findViewById(R.id.rl_title);
        rl_title.setVisibility(View.GONE);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        rel_no_data = view.findViewById(R.id.rel_no_data);
        refreshLayout.setEnableRefresh(true);
        // Loading more is done by PagingListView, not by the refresh layout.
        refreshLayout.setEnableLoadMore(false);
        listView = (PagingListView) view.findViewById(R.id.listview);

        // Maps the tab type to the adapter mode: 0 gives 2, 1 gives 3, and any other type is
        // passed as is (for example 6 stays 6).
        if (type == 0) {
            adapter = new CouponListAdapter(mContext, R.layout.item_coupon_list_new, mData, 2, this);
        } else if (type == 1) {
            adapter = new CouponListAdapter(mContext, R.layout.item_coupon_list_new, mData, 3, this);
        } else {
            adapter = new CouponListAdapter(mContext, R.layout.item_coupon_list_new, mData, type, this);
        }

        listView.setAdapter(adapter);

        // mData is empty on first creation, so the empty view starts visible.
        rel_no_data.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        // Stays off until a response arrives; each success sets it from whether that page had
        // items.
        listView.setHasMoreItems(false);
        listView.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                requestData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page first makes the success handler clear mData instead of appending
                // to it.
                page = 1;
                requestData();
            }
        });
    }

    private void requestData() {
        HashMap<String, String> map = new HashMap();
        // Types 0 and 1 use the history endpoint with type "1" or "2". Types 6 to 8 use the VIP
        // endpoint with status "1" to "3". Any other type leaves url empty and sends only "p".
        String url = "";
        if (type == 0) {
            map.put("type", "1");
            url = ApiHttpClient.COUPON_HISTORY;
        } else if (type == 1) {
            map.put("type", "2");
            url = ApiHttpClient.COUPON_HISTORY;
        } else if (type == 6) {
            url = ApiHttpClient.VIP_COUPON;
            map.put("status", "1");
        } else if (type == 7) {
            url = ApiHttpClient.VIP_COUPON;
            map.put("status", "2");
        } else if (type == 8) {
            url = ApiHttpClient.VIP_COUPON;
            map.put("status", "3");
        }

        map.put("p", page + "");//分页
        // Both branches handle the response the same way; only url and map differ by type.
        if (type == 0 || type == 1) {
            MyOkHttp.get().get(url, map, new GsonCallback<BaseResp<List<Coupon>>>() {
                @Override
                public void onFailure(int statusCode) {
                    // Stops the refresh and loading indicators so the user can try again; page is
                    // unchanged, so a retry asks for the same page.
                    hideDialog(smallDialog);
                    refreshLayout.finishRefresh();
                    listView.setIsLoading(false);
                    SmartToast.showInfo("网络异常，请检查网络设置");
                }

                @Override
                public void onSuccess(BaseResp<List<Coupon>> baseResp) {
                    hideDialog(smallDialog);
                    refreshLayout.finishRefresh();
                    listView.setIsLoading(false);
                    if (baseResp.isSuccess()) {
                        List<Coupon> resultList = baseResp.getData();
                        // An empty page stops further load-more calls. For example, if p=3 returns
                        // [], hasMoreItems becomes false.
                        listView.setHasMoreItems(!resultList.isEmpty());
                        //数据转换
                        ModelCouponNew model = new ModelCouponNew();
                        Gson gson = GsonUtil.getGson();
                        List<ModelCouponNew> list = new ArrayList<>();
                        for (Coupon cou : resultList) {
                            // A JSON round trip copies the fields whose names match in Coupon and
                            // ModelCouponNew.
                            String json = gson.toJson(cou);
                            ModelCouponNew couponNew = gson.fromJson(json, ModelCouponNew.class);
                            list.add(couponNew);
                        }
                        model.setList(list);
                        if (model.getList() != null) {
                            // Page 1 means first load or refresh, so old rows are dropped before
                            // adding.
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(model.getList());
                            adapter.notifyDataSetChanged();
                            // After the first load page becomes 2, so the next load-more sends
                            // p=2. An empty page still advances it.
                            page++;
                            rel_no_data.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                        }

                    } else {
                        // Shows the server message; mData and page stay as they were.
                        SmartToast.showInfo(baseResp.getMsg());
                    }
                }
            });
        } else {
            // Same handling as above, for the VIP coupon endpoint.
            MyOkHttp.get().get(url, map, new GsonCallback<BaseResp<List<Coupon>>>() {
                @Override
                public void onFailure(int statusCode) {
                    hideDialog(smallDialog);
                    refreshLayout.finishRefresh();
                    listView.setIsLoading(false);
                    SmartToast.showInfo("网络异常，请检查网络设置");
                }

                @Override
                public void onSuccess(BaseResp<List<Coupon>> baseResp) {
                    hideDialog(smallDialog);
                    refreshLayout.finishRefresh();
                    listView.setIsLoading(false);
                    if (baseResp.isSuccess()) {
                        List<Coupon> resultList = baseResp.getData();
                        // As in the history branch, an empty page ends paging.
                        listView.setHasMoreItems(!resultList.isEmpty());
                        //数据转换
                        ModelCouponNew model = new ModelCouponNew();
                        Gson gson = GsonUtil.getGson();
                        List<ModelCouponNew> list = new ArrayList<>();
                        for (Coupon cou : resultList) {
                            String json = gson.toJson(cou);
                            ModelCouponNew couponNew = gson.fromJson(json, ModelCouponNew.class);
                            list.add(couponNew);
                        }
                        model.setList(list);
                        if (model.getList() != null) {
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(model.getList());
                            adapter.notifyDataSetChanged();
                            // Advances to the next page only after a successful response.
                            page++;
                            rel_no_data.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                        }

                    } else {
                        SmartToast.showInfo(baseResp.getMsg());
                    }
                }
            });
        }

    }

    /**
     * Required by the listener interface; the body does nothing, so right-button clicks have no
     * effect here.
     */
    @Override
    public void onClickRightBtn(ModelCouponNew modelCouponNew, int position, int type) {

    }

}
