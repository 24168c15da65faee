/*
 * Detail screen for one medicine box, identified by the "dn" extra. getData fetches device_info
 * into the detail field. setData then fills in the wifi icon, battery, remaining cells, validity
 * dates, dial, next alarm and that alarm's drug list. Pull-to-refresh, EventBus events about
 * boxes, clocks and network setup, and a successful early take all call getData again. Taps do
 * nothing until the first load succeeds, and every action except settings is blocked while the
 * device status is "0".
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.util.DialogUtil;
import com.telrelix.huiservers.view.BatteryView;
import com.telrelix.huiservers.view.DialView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 智能药盒详情
 */
public class BoxDetailActivity extends MyActivity {
    /**
     * The device number from the intent, sent with every device_info and take_drug request.
     */
    String dn;
    SmartRefreshLayout refreshLayout;
    /**
     * Null until the first successful load; onClick treats it as the sign that data has arrived.
     */
    BoxDetail detail;
    View takeV;
    ImageView wifiImg;
    TextView nextTimeTx;
    TextView validDateTx;
    TextView cellRemainTx;
    /**
     * 药品列表
     */
    ListView listView;
    DialView dialView;
    BatteryView batteryView;
    /**
     * Indexed by the wifi level from the server, so the level must stay within 0 to 4; for
     * example, level 3 shows wifi_w3.
     */
    int[] wifiArr = {R.mipmap.wifi_w0, R.mipmap.wifi_w1, R.mipmap.wifi_w2, R.mipmap.wifi_w3, R.mipmap
            .wifi_w4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatuBar(ContextCompat.getColor(mContext, R.color.blue_box));
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BoxEvent msg) {
        // Unbind closes the detail screen; reset and any other status (a rename has none) only
        // reload the device data.
        if (BoxEvent.STATU_UNBIND.equals(msg.statu))
            finish();
        else if (BoxEvent.STATU_RESET.equals(msg.statu))
            getData();
        else
            getData();//刷新数据
    }

    @Subscribe
    public void onEvent(ClockEvent msg) {
        getData();//刷新数据
    }

    @Subscribe
    public void onEvent(NetConfigEvent msg) {
        getData();//刷新数据
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        findViewById(R.id.right).setOnClickListener(this);
        findViewById(R.id.clock_next).setOnClickListener(this);
        findViewById(R.id.next_time).setOnClickListener(this);
        findViewById(R.id.clock_set).setOnClickListener(this);
        takeV = findViewById(R.id.take);
        wifiImg = findViewById(R.id.wifi);
        nextTimeTx = findViewById(R.id.next_time);
        cellRemainTx = findViewById(R.id.cell_remain);
        validDateTx = findViewById(R.id.valid_date);
        listView = findViewById(R.id.drug_list);
        dialView = findViewById(R.id.dial);
        batteryView = findViewById(R.id.battery);
        takeV.setOnClickListener(this);
        dialView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Before the first successful load every tap is ignored, settings included.
        if (detail == null)
            return;
        // Settings is handled before the offline check, so it stays reachable while the device is
        // offline.
        if (v.getId() == R.id.right) {
            Intent intent = new Intent();
            intent.setClass(mContext, BoxSetActivity.class);
            intent.putExtra("id", detail.getId());
            intent.putExtra("dn", detail.getDn());
            startActivity(intent);
            return;
        }
        // Status "0" means offline; the clock, dial and take actions all stop here.
        if (detail.getStatus().equals("0")) {
            SmartToast.showInfo("设备离线");
            return;
        }

        // Any of these three views opens the alarm list for this device.
        if (v.getId() == R.id.clock_set || v.getId() == R.id.clock_next || v.getId() == R.id.next_time) {
            Intent intent = new Intent();
            intent.setClass(mContext, ClockListActivity.class);
            intent.putExtra("dn", detail.getDn());
            startActivity(intent);
        }
        if (v.getId() == R.id.dial) {
            Intent intent = new Intent();
            intent.setClass(mContext, ClockListActivity.class);
            intent.putExtra("dn", detail.getDn());
            startActivity(intent);
        }
        if (v.getId() == R.id.take) {
            // take runs only after the user confirms the dialog.
            DialogUtil.customConfirm(mContext, "是否提前取药?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    take();
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        dn = getIntent().getStringExtra("dn");
        // The name passed in from the list is the title until setData replaces it with the
        // server's title.
        title(getIntent().getStringExtra("name"));
        getData();
    }

    private void getData() {
        // Shown on every load, including pull-to-refresh; both callbacks dismiss it and end the
        // refresh.
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/device_info";
        // Written into the shared paramMap, which take also fills with the same key.
        paramMap.put("dn", dn);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<BoxDetail>>() {
            @Override
            public void onFailure(int code) {
                refreshLayout.finishRefresh();
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<BoxDetail> response) {
                refreshLayout.finishRefresh();
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    detail = response.getData();
                    setData();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    private void setData() {
        title(detail.getTitle());
        wifiImg.setImageResource(wifiArr[detail.getWifi()]);
        // The battery value is a percent string, parsed and scaled to 0–1; for example, "80" gives
        // 0.8. A non-numeric string throws NumberFormatException.
        batteryView.setPercent(Integer.valueOf(detail.getBattery_volume())/100f);
        cellRemainTx.setText(String.valueOf(detail.getCeil_remaining()));
        if (detail.getAlways_use().equals("1"))
            validDateTx.setText("长期有效");
        else
            validDateTx.setText(detail.getStart_date().substring(5)+"-"+detail.getEnd_date().substring(5));
        // The dial is updated only when the status is "1"; otherwise it keeps what it showed
        // before.
        if (detail.getStatus().equals("1"))
            dialView.setValue(detail.getCeil_used(),detail.getCeil_remaining());
        ClockListItem clock = detail.getNext();
        // Without a next alarm, the time text and drug list keep their earlier content.
        if (clock != null) {
            // An alarm with status "0" shows "--" instead of a time.
            if (clock.getStatus().equals("0"))
                nextTimeTx.setText("--");
            else
                nextTimeTx.setText(clock.getAlarm_time());
            DrugAdapter adapter = new DrugAdapter();
            adapter.setDataList(clock.getDrugs());
            listView.setAdapter(adapter);
        }
        // The early-take button is shown only when is_next is 1.
        takeV.setVisibility(detail.getIs_next() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 取药
     */
    private void take() {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/take_drug";
        paramMap.put("dn", dn);
        // Unlike the other requests on this screen, this one is a POST.
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    // Reloads after a successful take so the dial, cell count and next alarm
                    // reflect it.
                    getData();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.box_detail_activity;
    }
}
