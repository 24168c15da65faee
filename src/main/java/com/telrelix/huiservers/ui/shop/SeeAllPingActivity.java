/*
 * Shows a paged list of comments for the product whose id arrives as the "shop_id" intent extra,
 * fetched from Url_info.goods_review. The list view, its adapter and each response share the beans
 * list, and page always holds the next page to request. Pull-to-refresh resets page to 1 before
 * fetching, so the reply replaces the rows, while load-more just fetches the current page and
 * appends. After each successful reply, page is advanced and load-more stays enabled only while
 * pages remain.
 */
package com.telrelix.huiservers.ui.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ShopCommentData;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.shop.adapter.ShopCommentListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * describe:查看全部评价页面
 */

public class SeeAllPingActivity extends MyActivity implements View.OnClickListener {

    private LinearLayout lin_left;
    private TextView title_name;
    private ListView list_center;
    ShopCommentListAdapter listAdapter;
    private RelativeLayout rel_no_data;

    private int page = 1;
    int totalPage = 0;

    List<ShopCommentData.DataBean> beans = new ArrayList<>();
    private String shop_id;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.order_history;
    }

    @Override
    protected void initView() {

        // Requires the launching intent to carry extras with "shop_id"; the value goes into every
        // request URL.
        shop_id = getIntent().getExtras().getString("shop_id");

        lin_left = ((LinearLayout) findViewById(R.id.lin_left));
        lin_left.setOnClickListener(this);

        title_name = ((TextView) findViewById(R.id.title_name));
        title_name.setText("商品评价");

        rel_no_data = ((RelativeLayout) findViewById(R.id.rel_no_data));
        list_center = ((ListView) findViewById(R.id.list_center));
        list_center.setDivider(getResources().getDrawable(R.drawable.divider10));
        // The adapter is given this list, and later replies clear and add to it in place rather
        // than replacing it, so notifyDataSetChanged shows the new rows.
        beans = new ArrayList<>();
        listAdapter = new ShopCommentListAdapter(this, beans);
        list_center.setAdapter(listAdapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes the reply take the page == 1 branch, which clears the old
                // rows before adding.
                page = 1;
                getpingjia();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is not touched here because each successful reply has already advanced it
                // to the next unloaded page.
                getpingjia();
            }
        });
    }

    @Override
    protected void initData() {
        showDialog(smallDialog);
        getpingjia();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
        }
    }


    private void getpingjia() {
        // For example, shop_id "12" and page 3 give goods_review + "/id/12/p/3"; the parameter map
        // stays empty.
        String url = Url_info.goods_review + "/id/" + shop_id + "/p/" + page;
        HashMap map = new HashMap<>();
        MyOkHttp.get().get(url, map, new GsonCallback<ShopCommentData>() {
            @Override
            public void onFailure(int statusCode) {
                // Both finish calls run whichever gesture started the request, so neither spinner
                // is left running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(ShopCommentData response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                hideDialog(smallDialog);
                if (response.getStatus() == 1) {
                    // Page 1 covers both the first load from initData and a pull-to-refresh.
                    if (page == 1) {
                        beans.clear();
                    }
                    beans.addAll(response.getData());
                    // Page only advances on status 1, so a failed or rejected request retries the
                    // same page next time.
                    page++;
                    listAdapter.notifyDataSetChanged();
                    // Reads the page count from the first item; an empty list after this response
                    // means there are no pages.
                    totalPage = beans.isEmpty() ? 0 : beans.get(0).getTotal_Pages();
                    // Example: after loading page 1, page is 2; with 3 total pages load-more stays
                    // on, and after page 3 loads, page is 4 > 3 and it is turned off.
                    refreshLayout.setEnableLoadMore(page <= totalPage);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
                // Runs for either status, so a rejected reply keeps the earlier rows and shows the
                // empty view only if none were loaded.
                rel_no_data.setVisibility(!listAdapter.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }
}
