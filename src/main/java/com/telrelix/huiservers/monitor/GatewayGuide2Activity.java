/*
 * Step two of gateway setup: it holds the ssid and pwd from the previous step and waits for the
 * phone to join the gateway's hotspot. The check runs in onResume, so it repeats every time the
 * user returns to this screen, for example after switching networks in system settings. Once the
 * SSID matches, the credentials are forwarded to GatewayConnectActivity and this screen closes.
 */
package com.telrelix.huiservers.monitor;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

public class GatewayGuide2Activity extends MyActivity {

    String ssid, pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_guide2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title("连接到设备");
        back();
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("pwd");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Continue once the phone is connected to the gateway's own hotspot
        if (getSSid(mContext).startsWith("IKMESH-GW")) {
            Intent intent = new Intent();
            intent.setClass(mContext, GatewayConnectActivity.class);
            intent.putExtra("ssid", ssid);
            intent.putExtra("pwd", pwd);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取当前连接的wifi的ssid（去掉两端的引号）
     */
    private static String getSSid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
        // For example, a reported value of "\"ABC\"" becomes ABC.
        return mWifiInfo.getSSID().substring(1, mWifiInfo.getSSID().length() - 1);
    }
}
