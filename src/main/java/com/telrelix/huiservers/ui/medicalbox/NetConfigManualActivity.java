/*
 * Runs the manual set-up flow, which sends a typed Wi-Fi name and password to a device through
 * ConfigBoxNetwork's AP session. initView wires the views, and initData builds the message handler
 * and may pre-fill the name. onClick then starts or cancels a session, depending on state. While a
 * session runs, a 100-second CountDownTimer drives the progress bar. The timeout, a cancel tap or
 * a failure message from SocketHandler all end in reset, while a success message ends in
 * sendSuccess, which posts NetConfigEvent and closes the screen.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.util.DialogUtil;
import com.cynotra.configurenetwork.ConfigBoxNetwork;
import com.cynotra.configurenetwork.WifiHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 手动连网
 */
public class NetConfigManualActivity extends MyActivity {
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
     * Only 0 and 1 are ever assigned. onClick reads it to decide whether the button starts or
     * cancels, and reset puts it back to 0.
     */
    int state = 0;//0: 未开始手动配网 1:连接wifi热点
    String pwd;
    /**
     * Passed to startAPConfig as the callback for session results, so it must already exist when
     * start is tapped; initData creates it.
     */
    private NetConfigManualActivity.SocketHandler socketHandler;
    String ssid;


    @Override
    protected void initView() {
        super.initView();
        back();
        title("手动配网");
        wifiV = findViewById(R.id.wifi_v);
        progressV = findViewById(R.id.progress_v);
        progressBar = findViewById(R.id.progressBar);
        progressTx = findViewById(R.id.progress);
        ssidTx = findViewById(R.id.netssid);
        pwdTx = findViewById(R.id.pwd);
        passTx = findViewById(R.id.pass);
        passTx.setPaintFlags(passTx.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        passTx.setOnClickListener(this);
        tipV = findViewById(R.id.tip_v);
        passV = findViewById(R.id.pass_v);
        actionTx = findViewById(R.id.start_config);
        actionTx.setOnClickListener(this);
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

        if (v.getId() == R.id.start_config) {
            // This local shadows the ssid field, so the typed name goes only to the device. The
            // field keeps the intent's value, which sendSuccess uses.
            String ssid = ssidTx.getText().toString();
            pwd = pwdTx.getText().toString();
            if (TextUtils.isEmpty(ssid)) {
                SmartToast.showInfo("请先确保手机已成功连接WIFI");
                return;
            }
            // Both checks run before the state test, so even a cancel tap needs non-empty name and
            // password fields.
            if (TextUtils.isEmpty(pwd)) {
                SmartToast.showInfo("请输入wifi密码");
                return;
            }
            if (state == 0) {//开始配网
                ConfigBoxNetwork.getInstance().startAPConfig(ssid, pwd, socketHandler);
                state = 1;
                wifiV.setVisibility(View.GONE);
                progressV.setVisibility(View.VISIBLE);
                tipV.setVisibility(View.GONE);
                passV.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                actionTx.setText("取消");
                // 100000 ms with 1000 ms ticks gives about one tick per second, so the bar and the
                // percent text rise by 1 each second and reach roughly 100 when onFinish fires.
                timer = new CountDownTimer(100000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        progressBar.incrementProgressBy(1);
                        progressTx.setText(progressBar.getProgress() + "%");
                    }

                    @Override
                    public void onFinish() {//网络超时
                        // reset also stops the AP session, as the quick flow does on timeout.
                        SmartToast.showInfo("配网失败");
                        reset();
                    }
                };
                timer.start();
            } else {
                ConfigBoxNetwork.getInstance().stopAPConfig();
                reset();
            }
        }
    }

    /**
     * The single end point for timeout, cancel and send failure. It stops the AP session, returns
     * state to 0, restores the input form and cancels the timer if one was created.
     */
    private void reset() {
        ConfigBoxNetwork.getInstance().stopAPConfig();
        state = 0;
        wifiV.setVisibility(View.VISIBLE);
        progressV.setVisibility(View.GONE);
        tipV.setVisibility(View.VISIBLE);
        passV.setVisibility(View.GONE);
        actionTx.setText("开始配网");
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void initData() {
        super.initData();
        ssid = getIntent().getStringExtra("ssid");
        socketHandler = new NetConfigManualActivity.SocketHandler(NetConfigManualActivity.this);

        String currentSsid = ConfigBoxNetwork.getInstance().getCurrentNetSSID(this);
        // When the current SSID is "<unknown ssid>", nothing is pre-filled. Otherwise the field
        // gets the intent's name, not the current network's name, and focus goes to the name field
        // if that is empty, else to the password field.
        if (!"<unknown ssid>".equals(currentSsid)) {//已搜索到wifi信号
            ssidTx.setText(ssid);
            if (TextUtils.isEmpty(ssid))
                ssidTx.requestFocus();
            else
                pwdTx.requestFocus();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.net_config_manual_activity;
    }


    /**
     * Static, holding the activity only weakly, and it drops any message once the activity is gone
     * or finishing.
     */
    private static class SocketHandler extends Handler {
        private WeakReference<NetConfigManualActivity> weakReference;

        public SocketHandler(NetConfigManualActivity weakReference) {
            this.weakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null || weakReference.get().isFinishing()) {
                return;
            }
            // Code 3 leads to sendSuccess, 0 and 2 lead to sendFail, 1 is only logged, and any
            // other code is ignored.
            switch (msg.what) {
                case 3:
                    weakReference.get().sendSuccess();
                    break;
                case 1://已连接网络
                    Log.d("cyd", "SOCKET_CONNECT_SUCCESS:" + (String) msg.obj);
                    break;
                case 0:
                case 2:
                    weakReference.get().sendFail();
                    break;
            }
        }
    }

    private void sendFail() {
        SmartToast.showInfo("WiFi账号及密码未发送至设备,请重新配网");
        reset();
    }

    private void sendSuccess() {
        // Switches the phone back to the given home network, with the password the user typed,
        // only when one was passed in. The set-up screens then close, as after a quick set-up.
        if (!TextUtils.isEmpty(ssid)) {//成功后跳转家里WIFI
            ConfigBoxNetwork.getInstance().disConnectCurrentNetwork(this);
            WifiHelper.getInstance(this).connect(ssid, pwd);
        }
        SmartToast.showInfo("WiFi账号及密码成功发送至设备,\n设备将会自动连接WiFi网络，请耐心等待");
        EventBus.getDefault().post(new NetConfigEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the AP session and cancels the timer on every destroy, whether or not a session
        // was started.
        ConfigBoxNetwork.getInstance().stopAPConfig();
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
