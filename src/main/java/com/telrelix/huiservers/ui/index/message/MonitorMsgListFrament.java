/*
 * Shows the alarms of one state in a list that refreshes on pull but never loads more. getData
 * requests monitorMessage with the tab's type and replaces the adapter's rows. deal sends one
 * alarm's id to monitorMessageDeal and, on success, calls getData again. The type read from the
 * arguments is the state both requests rely on.
 */
package com.telrelix.huiservers.ui.index.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the safety monitoring alarms: argument "type" 0 lists the alarms not handled yet, 1
 * the handled ones. Marking an alarm handled reloads the page.
 */
public class MonitorMsgListFrament extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private View noData;
    private MonitorMsgAdapter adapter;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    @Override
    public void initIntentData() {
        // The arguments must be set before this runs; if the "type" key is missing, getInt returns
        // 0, which is the unhandled list.
        type = getArguments().getInt("type");
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        noData = view.findViewById(R.id.rel_no_data);
        // Load-more is off because getData asks for the whole list in one request, with no page
        // parameter.
        refreshLayout.setEnableLoadMore(false);
        adapter = new MonitorMsgAdapter();
        ((ListView) view.findViewById(R.id.listview)).setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(layout -> getData());
        // The adapter reports which alarm the user acted on, and deal marks that alarm handled.
        adapter.setOnDealListener(this::deal);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "propertyMessage/monitorMessage", params, new GsonCallback<BaseResp<List<MonitorMsg>>>() {
            @Override
            public void onSuccess(BaseResp<List<MonitorMsg>> response) {
                // Stops the pull animation on success and on failure.
                refreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    // Clears before adding, so a refresh replaces the rows instead of appending.
                    // With null data the list ends up empty, and the empty view shows.
                    adapter.clearData();
                    if (response.getData() != null) {
                        adapter.addData(response.getData());
                    }
                    noData.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                refreshLayout.finishRefresh();
            }
        });
    }

    private void deal(MonitorMsg msg) {
        showDialog(smallDialog);
        Map<String, String> params = new HashMap<>();
        params.put("id", msg.getId());
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "propertyMessage/monitorMessageDeal", params, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    // Reloads the whole list instead of removing one row, so the server's answer
                    // decides what remains.
                    getData();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
            }
        });
    }
}
