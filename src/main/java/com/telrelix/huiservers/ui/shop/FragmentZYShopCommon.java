/*
 * Shows a paged, pull-to-refresh list of shop goods for one category, taken from the fragment
 * arguments. The first load runs once in onResume. Pull-down reloads page 1, and scrolling to the
 * end asks for mPage + 1. Both go through requestData, which replaces or appends to mDatas and
 * decides whether more pages exist. The list adapter calls back into this fragment for two row
 * actions. A cart tap first checks login, VIP status and delivery hours. An image tap opens the
 * detail page only when the item has stock.
 */
package com.telrelix.huiservers.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelShopIndex;
import com.telrelix.huiservers.ui.base.BaseFragment;
import com.telrelix.huiservers.ui.fragment.adapter.HomeIndexGoodsCommonAdapter;
import com.telrelix.huiservers.ui.login.LoginVerifyCodeActivity;
import com.telrelix.huiservers.ui.vip.VipIndexActivity;
import com.telrelix.huiservers.view.widget.loadmorelistview.PagingListView;
import com.telrelix.libraryservice.utils.NullUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentZYShopCommon extends BaseFragment implements HomeIndexGoodsCommonAdapter.OnClickCallback {

    private PagingListView listView;
    private HomeIndexGoodsCommonAdapter<ModelShopIndex> adapter;

    /**
     * Backing list shared with the adapter by reference. requestData changes it in place and then
     * notifies the adapter.
     */
    private List<ModelShopIndex> mDatas = new ArrayList<>();
    SmartRefreshLayout mRefreshLayout;
    /**
     * Last page loaded successfully. It only advances when a response succeeds, so a failed
     * load-more retries the same next page.
     */
    private int mPage = 1;
    String c_id = "", cat_id = "", is_platform = "";
    private View rel_no_data;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zy_shop_common;
    }

    /**
     * getArguments must be non-null here. The fragment is expected to be created with a Bundle
     * carrying "c_id", "cat_id" and "is_platform".
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        c_id = bundle.getString("c_id");
        cat_id = bundle.getString("cat_id");
        is_platform = bundle.getString("is_platform");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View mainView) {
        listView = (PagingListView) mainView.findViewById(R.id.listView);
        mRefreshLayout = (SmartRefreshLayout) mainView.findViewById(R.id.refreshLayout);
        // Pull-down refresh comes from SmartRefreshLayout. Paging comes from PagingListView's own
        // load-more callback, which is why the layout's load-more is off.
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        adapter = new HomeIndexGoodsCommonAdapter<>(mActivity, mDatas, this);
        listView.setAdapter(adapter);
        rel_no_data = mainView.findViewById(R.id.rel_no_data);
    }

    @Override
    public void initListener() {
        /**
         *  下拉刷新
         */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(1);
            }
        });
        listView.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                requestData(mPage + 1);
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    /**
     * Guards the initial request so returning to the fragment does not reload and reset the list.
     */
    boolean isLoad;

    @Override
    public void onResume() {
        super.onResume();
        Log.d("dff", "onresume:" + cat_id);
        if (!isLoad) {
            isLoad = true;
            requestData(1);
        }
    }

    /**
     * Fetches one page of goods for cat_id. Both callbacks reset the loading and refresh
     * indicators first, so the list can page again whatever the outcome.
     */
    public void requestData(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", cat_id);
        params.put("p", String.valueOf(page));
        params.put("is_platform", "1");
        MyOkHttp.get().get(ApiHttpClient.SHOP_INDEX_MORE, params, new GsonCallback<BaseResp<List<ModelShopIndex>>>() {
            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                listView.setIsLoading(false);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                SmartToast.showInfo("网络异常，请检查网络设置");
                // A failure stops further paging until a pull-down refresh succeeds.
                listView.setHasMoreItems(false);
            }

            @Override
            public void onSuccess(BaseResp<List<ModelShopIndex>> baseResp) {
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                listView.setIsLoading(false);
                // Page 1 clears the list even when the response reports failure, so a failed
                // refresh leaves the empty-data view showing.
                if (page == 1) mDatas.clear();
                if (baseResp.isSuccess()) {
                    mPage = page;
                    mDatas.addAll(baseResp.getData());
                    // The total page count is read from the first item. For example, if total is
                    // 3, page 2 keeps paging on and page 3 turns it off. An empty list also turns
                    // paging off.
                    listView.setHasMoreItems(mDatas.isEmpty() || page >= mDatas.get(0).getTotal_Pages() ? false : true);
                } else {
                    listView.setHasMoreItems(false);
                }
                adapter.notifyDataSetChanged();
                rel_no_data.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The order of checks matters. With no token, the user goes to login. A VIP-only item needs a
     * VIP user, otherwise the VIP intro opens. Any item whose exist_hours is "2" shows the
     * out-of-delivery-time message instead of calling ShopCartManager.
     */
    @Override
    public void onClickShopCart(int position) {
        if (ApiHttpClient.TOKEN == null || ApiHttpClient.TOKEN_SECRET == null) {
            Intent intent = new Intent(mContext, LoginVerifyCodeActivity.class);
            this.mContext.startActivity(intent);
            return;
        }
        if ("1".equals(mDatas.get(position).getIs_vip())) {//会员商品
            //当前用户是vip
            if ("1".equals(BaseApplication.getUser_2().getIs_vip())) {
                if (mDatas.get(position).getExist_hours().equals("2")) {
                    SmartToast.showInfo("当前时间不在派送时间范围内");
                } else {
                    if (mDatas.get(position) != null) {
                        // The dialog opened here is closed in the add-to-cart result callback,
                        // which also shows the returned message.
                        showDialog(smallDialog);
                        ShopCartManager.getInstance().getShopLimitTag(mContext, mDatas.get(position), new ShopCartManager.OnAddShopCartResultListener() {
                            @Override
                            public void onAddShopCart(int resultCode, String msg) {
                                hideDialog(smallDialog);
                                SmartToast.showInfo(msg);
                            }
                        });
                    }
                }
            } else {//跳转会员介绍页面
                Intent intent = new Intent(mActivity, VipIndexActivity.class);
                startActivity(intent);
            }
        } else {//普通商品
            //当前时间不在派送范围内
            if (mDatas.get(position).getExist_hours().equals("2")) {
                SmartToast.showInfo("当前时间不在派送时间范围内");
            } else {
                if (mDatas.get(position) != null) {
                    showDialog(smallDialog);
                    ShopCartManager.getInstance().getShopLimitTag(mContext, mDatas.get(position), new ShopCartManager.OnAddShopCartResultListener() {
                        @Override
                        public void onAddShopCart(int resultCode, String msg) {
                            hideDialog(smallDialog);
                            SmartToast.showInfo(msg);
                        }
                    });
                }

            }

        }


    }

    @Override
    public void onClickImage(final int position) {
        if (NullUtil.isStringEmpty(mDatas.get(position).getInventory())||Integer.valueOf(mDatas.get(position).getInventory())<=0){
            SmartToast.showInfo("商品已售罄");
            return;
        }

        Intent intent = new Intent(mContext, ShopDetailActivityNew.class);
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", mDatas.get(position).getId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
