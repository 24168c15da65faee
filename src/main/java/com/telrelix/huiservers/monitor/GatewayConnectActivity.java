/*
 * Binds a gateway over Wi-Fi using the ssid and pwd extras, starting as soon as the screen is
 * created. While the SDK call runs, a one-second timer advances the progress bar. Success builds a
 * Gateway from the SDK's JSON and hands it to DeviceBindActivity; failure opens
 * GatewayConnFailActivity. This screen finishes in both cases, and onDestroy cancels the timer.
 */
package com.telrelix.huiservers.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Gateway;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.seltatec.mobile.YjshMobileSdk;
import com.seltatec.mobile.callback.SDKBindGateWayCallback;

import java.util.Timer;
import java.util.TimerTask;

public class GatewayConnectActivity extends MyActivity {

    String ssid, pwd;
    ProgressBar progressBar;
    TextView progressTx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gatway_connect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("绑定设备");
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("pwd");
        bind();
    }

    @Override
    protected void initView() {
        super.initView();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressTx = (TextView) findViewById(R.id.progress);
    }

    Timer timer;
    int count;

    /**
     * Ticks immediately and then every 1000 ms. TimerTask runs on the Timer's own thread, so the
     * bar and text are updated through runOnUiThread. Each tick adds 1, so starting from 0 the
     * text reads "30%" after 30 ticks.
     */
    private void startTimer() {
        count = 0;
        if (timer == null) {
            timer = new Timer();
        }

        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                count++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.incrementProgressBy(1);
                        progressTx.setText(progressBar.getProgress() + "%");

                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Clears the field after cancelling, because a cancelled Timer cannot schedule again; a later
     * startTimer then creates a new one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    String TAG = "GATEWAY";

    private void bind() {
        startTimer();
        // The outcome arrives only through these callbacks, and each one leaves this screen. The
        // timer keeps running until onDestroy stops it.
        YjshMobileSdk.binder.bindGateWay(ssid, pwd, new SDKBindGateWayCallback() {
            @Override
            public void onInitSuccess(String s, JSONObject jsonObject) {
                Log.e(TAG, jsonObject.getString("deviceId"));
                Log.e(TAG, jsonObject.getString("modle"));
                Log.e(TAG, jsonObject.getString("gwId"));
                Gateway gateway = new Gateway();
                // The key strings gwId, deviceId and modle are read exactly as the SDK's JSON
                // names them.
                gateway.setDeviceid(jsonObject.getString("deviceId"));
                gateway.setGwid(jsonObject.getString("gwId"));
                gateway.setModle(jsonObject.getString("modle"));
                Intent intent = new Intent();
                intent.setClass(mContext, DeviceBindActivity.class);
                intent.putExtra("gateway", gateway);
                startActivity(intent);
               // Finishing removes the progress screen, so pressing back from the bind screen does
               // not return to it.
               finish();
            }

            @Override
            public void onInitFailed(String code, String message) {
                Log.e(TAG, code + message);
                Intent intent = new Intent();
                intent.setClass(mContext, GatewayConnFailActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }
}
