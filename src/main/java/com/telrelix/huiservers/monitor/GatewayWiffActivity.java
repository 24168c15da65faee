/*
 * Collects the Wi-Fi name and password the device should join and passes both to
 * GatewayGuideActivity as the "ssid" and "pwd" extras. The name field is prefilled with the
 * phone's current network. Between onCreate and onDestroy the page listens on the default EventBus
 * for DeviceEvent and closes itself when one arrives, so this step leaves the back stack once a
 * device event is posted.
 */
package com.telrelix.huiservers.monitor;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//连接到wifi
public class GatewayWiffActivity extends MyActivity {

    TextView ssidTx;
    TextView pwdTx;

    String ssid;
    String pwd;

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

    @Override
    protected void initView() {
        super.initView();
        this.back();
        this.title("连接到WiFi");

        ssidTx = findViewById(R.id.netssid);
        pwdTx = findViewById(R.id.pwd);
        // Prefilled from the current connection; the user can still edit it before tapping next.
        ssidTx.setText(getSSid(getApplicationContext()));

        findViewById(R.id.next).setOnClickListener(this);
    }


    /**
     * Any DeviceEvent finishes this page; the event's contents are not read.
     */
    @Subscribe
    public void onEvent(DeviceEvent event){
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.next){
            ssid = ssidTx.getText().toString();
            pwd = pwdTx.getText().toString();
            // Both fields must be non-empty before moving on; each failure shows a prompt and
            // keeps the user on this page.
            if(TextUtils.isEmpty(ssid)){
                SmartToast.showInfo("请输入wifi名称");
                return;
            }
            if(TextUtils.isEmpty(pwd)){
                SmartToast.showInfo("请输入wifi密码");
                return;
            }

            Intent intent = new Intent();
            intent.setClass(mContext,GatewayGuideActivity.class);
            intent.putExtra("ssid",ssid);
            intent.putExtra("pwd",pwd);
            startActivity(intent);

        }
    }

    // 获取wifi名称（去掉两端的引号）
    private static String getSSid(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo winfo = wm.getConnectionInfo();

        String ssid = winfo.getSSID();
        // For example, a reported value of "Office" wrapped in quotes is 8 characters, and
        // substring(1, 7) leaves Office.
        ssid= ssid.substring(1, ssid.length()-1);
        return ssid;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_wifi;
    }

}
