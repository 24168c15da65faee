/*
 * Handles manual setup. It asks for location permission, checks GPS, then lists only scanned
 * networks that ConfigBoxNetwork accepts as a device access point. Next disconnects the current
 * network, switches to the chosen one and shows a cancellable progress dialog guarded by a
 * three-minute ConnectCounter. While the screen is resumed, a WiFi network callback calls
 * gotoConfig whenever a network becomes available during an attempt. Once the phone is on a valid
 * device access point, gotoConfig opens NetConfigManualActivity with the SSID recorded at start
 * and finishes. A NetConfigEvent also finishes the screen.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynotra.configurenetwork.ConfigBoxNetwork;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 配网
 */
public class NetConfigDeviceActivity extends MyActivity {


    /**
     * Request code for the location settings screen; any return from it triggers a rescan,
     * whatever the result code.
     */
    private static final int REQUEST_GPS = 10000;
    public ListView listView;
    public SmartRefreshLayout refreshLayout;
    public TextView emptyTx;

    ConnectAdapter adapter;

    /**
     * The network the phone was on when the screen opened, with quotes stripped; it stays "" when
     * initData gets "<unknown ssid>".
     */
    private String ssid = "";
    /**
     * True only between a successful changeToWifi and gotoConfig moving on, so network changes
     * outside an attempt are ignored.
     */
    private boolean beginConnect;
    /**
     * ConnectCounter reads and clears this field; it is null when no attempt is in progress.
     */
    protected ProgressDialog dialog;
    private ConnectCounter connectCounter;

    ConnectivityManager connectivityManager;

    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Any WiFi becoming available lands here, so gotoConfig still checks whether it is a
            // device access point before moving on.
            if (beginConnect) {
                gotoConfig();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(NetConfigEvent event) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("手动配网");
        emptyTx = findViewById(R.id.txt_empty);
        emptyTx.setText("暂未发现设备");

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        listView = findViewById(R.id.listview);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed with a 100 ms delay and the list is reloaded
                // right away.
                refreshlayout.finishRefresh(100);
                getData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping only moves the radio selection; connecting waits for the next button.
                adapter.setSelectP(position);
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.next).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        String currentNetSSID = ConfigBoxNetwork.getInstance().getCurrentNetSSID(this);
        // The "<unknown ssid>" value leaves ssid empty; otherwise the quotes are removed, so
        // "\"Home\"" becomes Home.
        if (!"<unknown ssid>".equals(currentNetSSID)) {
            this.ssid = currentNetSSID.replace("\"", "");
        }
        adapter = new ConnectAdapter();
        listView.setAdapter(adapter);
        // Scanning starts only if the location permissions are granted; a denial leaves the list
        // unloaded.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        checkGps();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.net_config_device_activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.next) {
            // The empty check guarantees that getSelectP, which defaults to 0, points at an
            // existing row.
            if (adapter.isEmpty()) {
                SmartToast.showInfo("请先选择设备WiFi");
                return;
            }
            ConnectBean item = adapter.getItem(adapter.getSelectP());
            ConfigBoxNetwork.getInstance().disConnectCurrentNetwork(this);
            // The dialog and timer start only when the switch request returns true; otherwise the
            // button does nothing further.
            if (ConfigBoxNetwork.getInstance().changeToWifi(this, item.getSsid())) {
                beginConnect = true;
                dialog = ProgressDialogUtils.showLoadingDialog(mContext);
                dialog.setCancelable(true);
                dialog.show();
                dialog.setMessage("正在连接设备WiFi，请稍等...");
                // Every way of closing the dialog (user cancel, timeout or success) stops the
                // timer.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (connectCounter != null) {
                            connectCounter.cancel();
                        }
                    }
                });
                //超时时间为3分钟
                connectCounter = new ConnectCounter(3 * 60 * 1000, 1000, this);
                connectCounter.start();
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only networks with WiFi transport trigger the callback.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // 注册网络回调对象，当前网络变化时回调
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registered on each resume and removed on each pause, so the callback is live only while
        // the screen is in the foreground.
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // connectivityManager is assigned in onResume, which runs before every onPause.
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    /**
     * Returns true only when it has moved on to the manual screen; the network callback ignores
     * the result.
     */
    public boolean gotoConfig() {
        String currentNetSSID = ConfigBoxNetwork.getInstance().getCurrentNetSSID(this);
        if ("<unknown ssid>".equals(currentNetSSID)) {
            return false;
        }
        currentNetSSID = currentNetSSID.replace("\"", "");
        if (ConfigBoxNetwork.getInstance().checkIsValidAP(currentNetSSID)) {
            beginConnect = false;
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            Intent intent = new Intent(mContext, NetConfigManualActivity.class);
            // The phone's original network name is passed on, not the device access point it is
            // now joined to.
            intent.putExtra("ssid", ssid);
            startActivity(intent);
            // Finishing here means going back from the manual screen skips this one.
            finish();
            return true;
        } else {
            return false;
        }

    }

    private void getData() {
        List<ScanResult> deivceList = ConfigBoxNetwork.getInstance().getScanWifiResults(this);
        // An empty scan keeps the previous rows; only a non-empty scan replaces them, and only
        // access points that pass checkIsValidAP are kept.
        if (deivceList.size() > 0) {
            adapter.clearData();
            List<ConnectBean> list = new ArrayList<>();
            for (ScanResult scanResult : deivceList) {
                if (ConfigBoxNetwork.getInstance().checkIsValidAP(scanResult.SSID)) {
                    ConnectBean itemdata = new ConnectBean(scanResult.SSID.replace("\"", ""));
                    list.add(itemdata);
                }
            }
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }
        // The empty view follows whatever the adapter holds after the scan.
        setEmpty(adapter.isEmpty());
    }

    public void setEmpty(boolean isEmpty) {
        findViewById(R.id.empty).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public void checkGps() {
        // If GPS is off, the user is sent to location settings, and onActivityResult rescans on
        // return.
        if (ConfigBoxNetwork.getInstance().checkGPSIsOpen(this)) {
            getData();
        } else {
            Intent intent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            //此为设置完成后返回到获取界面
            startActivityForResult(intent, REQUEST_GPS);
            SmartToast.showInfo("请先打开GPS");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GPS) {
            getData();
        }
    }

}
