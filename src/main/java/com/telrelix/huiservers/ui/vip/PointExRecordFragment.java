/*
 * Shows a paged list of point-exchange records filtered by the "type" argument, loaded from the
 * integralMarket/goodsExchange endpoint. newInstance stores the type in the arguments bundle and
 * onCreate reads it back. initView wires up the adapter, item taps, pull-to-refresh and load-more,
 * and initData starts the first fetch. Refresh asks for page 1 and load-more asks for mPage + 1,
 * both through getData, which replaces or appends rows and moves mPage forward only when the
 * response succeeds.
 */
package com.telrelix.huiservers.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyListFragment;
import com.telrelix.libraryservice.utils.DeviceUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public  class PointExRecordFragment extends MyListFragment {

    int type;
    PointExRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so the fragment has to be built through
        // newInstance, which always sets the "type" key.
        type = getArguments().getInt("type");
    }

    /**
     * Keeps type in the arguments bundle rather than a constructor parameter, so the value is
     * still there when the system recreates the fragment and onCreate reads it again.
     */
    public static PointExRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        PointExRecordFragment fragment = new PointExRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        adapter = new PointExRecordAdapter();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listView.setAdapter(adapter);
        listView.setDivider(getResources().getDrawable(R.drawable.divider10));
        int dp15 = DeviceUtils.dp2px(15);
        int dp10 = DeviceUtils.dp2px(10);
        listView.setPadding(dp15, dp10, dp15, dp10);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, PointShopDetailActivity.class);
                // The tapped record's id goes to PointShopDetailActivity as the "id" extra.
                intent.putExtra("id",adapter.getItem(position).getId() );
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPage changes only in a successful onSuccess, so after a failed load-more the
                // next attempt asks for the same page again.
                getData(mPage + 1);
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getData(mPage);
    }

    @Override
    public void getData(int page) {
        showDialog(smallDialog);
        // The server status is type plus one: type 0 sends status "1" and type 1 sends "2".
        // paramMap is an inherited field, so each call overwrites these same two keys.
        paramMap.put("status",String.valueOf(type + 1));
        paramMap.put("p",String.valueOf( page));
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "integralMarket/goodsExchange", paramMap, new GsonCallback<BaseResp<List<PointExRecord>>>() {
            @Override
            public void onFailure(int errorType) {
                hideDialog(smallDialog);
                loadComplete();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<PointExRecord>> response) {
                smallDialog.dismiss();
                loadComplete();
                // A response that is not a success leaves the rows and mPage as they were. Page 1
                // clears the adapter before appending, so a refresh replaces the rows instead of
                // adding duplicates.
                if(response.isSuccess()){
                    if (page == 1)
                        adapter.clearData();
                    adapter.addData(response.getData());
                    mPage = page ;
                }
                // Runs on unsuccessful responses too, so the empty state always matches what the
                // adapter currently holds.
                setEmpty(adapter);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

}
