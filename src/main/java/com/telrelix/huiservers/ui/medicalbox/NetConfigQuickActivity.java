/*
 * Runs the quick set-up flow: it shows the phone's current Wi-Fi name, takes a password, and hands
 * both to ConfigBoxNetwork.startConfig with a handler for results. onClick toggles between
 * starting and cancelling through state. A 100-second CountDownTimer drives the percent display,
 * and when it expires it stops the session and resets the screen. WifiCallbackHandler posts
 * NetConfigEvent and closes the screen on its success code, and only shows a toast for its other
 * two codes.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.util.DialogUtil;
import com.cynotra.configurenetwork.ConfigBoxNetwork;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速连网
 *
 */
public class NetConfigQuickActivity extends MyActivity {
    private WifiCallbackHandler wifiCallbackHandler;
    View wifiV;
    View progressV;
    ProgressBar progressBar;
    TextView progressTx;
    TextView ssidTx;
    TextView pwdTx;
    TextView passTx;
    View tipV;
    View passV;
    TextView actionTx;
    CountDownTimer timer;
    /**
     * Only 0 and 1 are assigned. reset does not touch it, so every path that ends a session sets
     * it to 0 itself.
     */
    int state = 0;//0: 未开始快速配网 1:发送广播
    /**
     * ssid and pwd are re-read from the text fields on every start or cancel tap.
     */
    String ssid;
    String pwd;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("快速配网");
        wifiV = findViewById(R.id.wifi_v);
        progressV = findViewById(R.id.progress_v);
        progressBar = findViewById(R.id.progressBar);
        progressTx = findViewById(R.id.progress);
        ssidTx = findViewById(R.id.netssid);
        pwdTx = findViewById(R.id.pwd);
        passTx = findViewById(R.id.pass);
        passTx.setPaintFlags(passTx.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        passTx.setOnClickListener(this);
        actionTx = findViewById(R.id.quick_config);
        actionTx.setOnClickListener(this);
        tipV = findViewById(R.id.tip_v);
        passV = findViewById(R.id.pass_v);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here so it exists before any click can reach startConfig.
        wifiCallbackHandler = new NetConfigQuickActivity.WifiCallbackHandler(NetConfigQuickActivity.this);
        getCurrentSSID();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.net_config_quick_activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.pass) {
            DialogUtil.customConfirm(mContext, "是否跳过配网？\n可在设备设置里重新配网", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new NetConfigEvent());
                    finish();
                }
            });
        }
        if (v.getId() == R.id.quick_config) {
            ssid = ssidTx.getText().toString();
            pwd = pwdTx.getText().toString();
            if (TextUtils.isEmpty(ssid)) {
                SmartToast.showInfo("请先确保手机已成功连接WIFI");
                return;
            }
            // These checks come before the state test, so cancelling also needs both fields
            // non-empty.
            if (TextUtils.isEmpty(pwd)) {
                SmartToast.showInfo("请输入wifi密码");
                return;
            }
            if (state == 0) {//开始配网
                ConfigBoxNetwork.getInstance().startConfig(ssid, pwd, wifiCallbackHandler);
                state = 1;
                wifiV.setVisibility(View.GONE);
                progressV.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                tipV.setVisibility(View.GONE);
                passV.setVisibility(View.VISIBLE);
                actionTx.setText("取消");
                // 10 * 10000 is 100000 ms. With 1000 ms ticks the bar gains 1 per second and shows
                // about 100% when onFinish fires.
                timer = new CountDownTimer(10 * 10000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        progressBar.incrementProgressBy(1);
                        progressTx.setText(progressBar.getProgress() + "%");
                    }

                    @Override
                    public void onFinish() {//网络超时
                        ConfigBoxNetwork.getInstance().stopConfig();
                        SmartToast.showInfo("配网失败");
                        reset();
                        state = 0;
                    }
                };
                timer.start();
            } else {
                ConfigBoxNetwork.getInstance().stopConfig();
                reset();
                // reset here does not clear state itself, so the caller sets it back to 0, as the
                // timeout path does.
                state = 0;
            }

        }

    }

    /**
     * Restores the input form and cancels the timer. Unlike the manual screen's reset, it neither
     * stops the session nor clears state; its callers do both.
     */
    public void reset() {
        wifiV.setVisibility(View.VISIBLE);
        progressV.setVisibility(View.GONE);
        tipV.setVisibility(View.VISIBLE);
        passV.setVisibility(View.GONE);
        actionTx.setText("开始配网");
        if (timer != null)
            timer.cancel();
    }

    /**
     * 获取当前wifi SSID (网络名称)
     */
    private void getCurrentSSID() {
        String currentSsid = ConfigBoxNetwork.getInstance().getCurrentNetSSID(this);
        // "<unknown ssid>" leaves the field empty and shows a hint instead. Any other value has
        // every double quote character removed, so "\"Home\"" becomes Home; a null value would
        // throw at replace.
        if ("<unknown ssid>".equals(currentSsid)) {//没搜索到wifi信号
            ssidTx.setText("");
            ssidTx.setHint("暂无搜索到WIFI信号");
        } else {
            ssidTx.setText(currentSsid.replace("\"", ""));
        }
    }

    /**
     * Static and weakly referenced, but unlike SocketHandler it checks only that the activity
     * still exists, not whether it is finishing.
     */
    private static class WifiCallbackHandler extends Handler {
        private WeakReference<NetConfigQuickActivity> weakReference;

        public WifiCallbackHandler(NetConfigQuickActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() == null)
                return;

            NetConfigQuickActivity activity = weakReference.get();
            switch (msg.what) {
                // Code 0 is the only one that closes the screen. Codes 1 and 2 show a toast and
                // leave the progress view and state as they are until the timer or a cancel tap
                // resets them.
                case 0://配网成功
                    EventBus.getDefault().post(new NetConfigEvent());
                    SmartToast.showInfo("配网成功");
                    activity.finish();
                    break;
                case 1:
                    SmartToast.showInfo("配网失败");
                    break;
                case 2:
                    SmartToast.showInfo("配网超时");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and stops the session whether or not one was started.
        ConfigBoxNetwork.getInstance().stopConfig();
        if (timer != null)
            timer.cancel();
    }

}
