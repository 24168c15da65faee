/*
 * Lists the user's gateways from gateway_list so a sensor can be assigned to one of them. Tapping
 * a row starts SensorAddActivity with that gateway's gwid and deviceId plus the incoming model,
 * then closes the list. The add button opens GatewayWiffActivity to set up a new gateway. Paging
 * is switched off, so the list is always loaded as one page.
 */
package com.telrelix.huiservers.monitor;

import android.annotation.SuppressLint;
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
import com.telrelix.huiservers.monitor.adapter.GatewayListAdapter;
import com.telrelix.huiservers.monitor.bean.Gateway;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.List;

public class GatewayListActivity extends MyListActivity {

    GatewayListAdapter adapter;
    String model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_list;
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("选择所属网关");
        model = getIntent().getStringExtra("model");
        findViewById(R.id.add).setOnClickListener(this);
        // Only pull-to-refresh stays enabled, so getData is called only for page one.
        refreshLayout.setEnableLoadMore(false);
        adapter = new GatewayListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, SensorAddActivity.class);
                // Both ids come from the tapped row. The model is passed through from this
                // screen's own extra.
                intent.putExtra("gwid", adapter.getItem(position).getGwid());
                intent.putExtra("deviceId", adapter.getItem(position).getDeviceid());
                intent.putExtra("model", model);
                startActivity(intent);
                finish();
            }
        });
        getData(mPage);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add:
                Intent intent = new Intent();
                intent.setClass(mContext, GatewayWiffActivity.class);
                startActivity(intent);
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getData(int page) {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/Custody/gateway_list";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<Gateway>>>() {
            @Override
            public void onFailure(int errorCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<Gateway>> response) {
                smallDialog.dismiss();
                if (page == 1) {
                    adapter.clearData();
                }
                adapter.addData(response.getData());
                // The empty view is shown whenever the adapter holds no rows after the data is
                // added.
                findViewById(R.id.empty).setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
