/*
 * Pairs a sensor of a given model with a gateway through YjshMobileSdk while showing the elapsed
 * seconds. onCreate reads the gateway's deviceId, gwid and model, tailors the guide for the light
 * and gas models, and starts addSubDevice. A successful bind opens DeviceBindActivity with the new
 * sensor. If the SDK reports the device as already present, getThirdDevice finds every sub-device
 * of the same model and del removes it, after which the button becomes an exit. Any other failure
 * stops the counter and shows the retry button, which calls addSubDevice again.
 */
package com.telrelix.huiservers.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Sensor;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.seltatec.mobile.YjshMobileSdk;
import com.seltatec.mobile.bean.SDKDevInfo;
import com.seltatec.mobile.bean.SDKGwInfo;
import com.seltatec.mobile.bean.SDKSubDevInfo;
import com.seltatec.mobile.callback.SDKBindSubDeviceCallback;
import com.seltatec.mobile.callback.SDKDelDevCallback;
import com.seltatec.mobile.callback.SDKGetDevInfoCallback;

import java.util.Timer;
import java.util.TimerTask;

public class SensorAddActivity extends MyActivity {
    /**
     * deviceId is the id passed in for binding; subDeviceId is set in getThirdDevice to the id
     * of the sub-device to delete.
     */
    String gwId, deviceId, model;
    String subDeviceId;
    TextView countTx, tipsTx, problemTx, retryBt;
    ImageView guideImg;
    /**
     * Seconds since the current bind attempt began; startTimer resets it and only the timer task
     * advances it.
     */
    int count;
    Timer timer;
    String TAG = "cyd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("添加设备");
        gwId = getIntent().getStringExtra("gwid");
        deviceId = getIntent().getStringExtra("deviceId");
        model = getIntent().getStringExtra("model");

        guideImg = findViewById(R.id.guide_img);
        tipsTx = findViewById(R.id.tips);
        problemTx = findViewById(R.id.problem);
        // Only the light and gas models get the alternate guide image and the help link; other
        // models keep the layout's defaults.
        if (model.equals(Const.Model_LIGHT) || model.equals(Const.Model_GAS)) {
            guideImg.setImageResource(R.mipmap.sensor_guide_light_gas);
            problemTx.setVisibility(View.VISIBLE);
            problemTx.setOnClickListener(this);
        }
        if (model.equals(Const.Model_LIGHT)) {
            tipsTx.setText("将MESH光电烟雾探测器装上电池");
        } else if (model.equals(Const.Model_GAS)) {
            tipsTx.setText("将MESH燃气泄漏报警器接上电源");
        }
        countTx = findViewById(R.id.countdown);
        retryBt = findViewById(R.id.retry);
        retryBt.setOnClickListener(this);
        addSubDevice();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.retry) {
            // After a reset, del gives the button this label, so pressing it then closes the
            // screen instead of binding again.
            if (retryBt.getText().equals("确定")) {
                finish();
            } else {
                addSubDevice();
            }
        }
        if (v.getId() == R.id.problem) {
            Intent intent = new Intent();
            intent.setClass(mContext, GatewayProblemActivity.class);
            // The help screen gets type 4 for the light model and 5 for gas; no other model
            // reaches here, because only these two show the link.
            if (model.equals(Const.Model_LIGHT)) {
                intent.putExtra("type", 4);
            }
            if (model.equals(Const.Model_GAS)) {
                intent.putExtra("type", 5);
            }
            startActivity(intent);
        }
    }

    private void addSubDevice() {
        // The counter and the retry button are shown in turn: the counter while a bind attempt
        // runs, the button after it ends.
        countTx.setVisibility(View.VISIBLE);
        retryBt.setVisibility(View.GONE);
        startTimer();
        YjshMobileSdk.binder.bindSubDevice(deviceId, model, new SDKBindSubDeviceCallback() {
            @Override
            public void onInitSuccess(String suc, JSONObject json) {
                Log.e(TAG, suc);
                Log.e(TAG, json.getString("deviceId"));
                Log.e(TAG, json.getString("modle"));
                // The model is read from the "modle" key of the SDK result, not from the field.
                Sensor sensor = new Sensor(json.getString("deviceId"), json.getString("modle"));
                Intent intent = new Intent();
                intent.setClass(mContext, DeviceBindActivity.class);
                intent.putExtra("sensor", sensor);
                intent.putExtra("gwid", gwId);
                intent.putExtra("device_name", Const.DeviceNameMap.get("device_name"));
                startActivity(intent);
                // Finishing here means going back from the bind screen doesn't return to pairing;
                // onDestroy then stops the timer.
                finish();
            }

            @Override
            public void onInitFailed(String code, String message) {
                Log.e(TAG, code);
                Log.e(TAG, message);
                // The device is already bound: look it up and reset it
                if (code.equals("add_Failed_Existence")) {
                    getThirdDevice();
                } else {
                    stopTimer();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countTx.setVisibility(View.GONE);
                            retryBt.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    private void getThirdDevice() {
        YjshMobileSdk.devInfo.getDevList(new SDKGetDevInfoCallback() {
            @Override
            public void onInitSuccess(SDKDevInfo info) {
                for (SDKGwInfo gwInfo : info.getGws()) {
                    for (SDKSubDevInfo subDevInfo : gwInfo.getDevices()) {
                        // Every sub-device of the same model on any gateway matches, and each
                        // match calls del. Two matches mean two deletions, each using subDeviceId as
                        // set just before it.
                        if (subDevInfo.getModel().equals(model)) {
                            subDeviceId = subDevInfo.getDeviceId();
                            del();
                        }
                    }
                }
            }

            @Override
            public void onInitFailed(String code, String message) {
                stopTimer();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countTx.setVisibility(View.GONE);
                        retryBt.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    private void del() {
        YjshMobileSdk.delDev.delDevice(subDeviceId, model, new SDKDelDevCallback() {
            @Override
            public void onInitSuccess(String delDevInfo) {
                Log.d("cyd", delDevInfo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer is stopped so no further ticks update the hidden counter.
                        stopTimer();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SmartToast.showInfo("已为您重置该设备的，请退出后重试");
                                countTx.setVisibility(View.GONE);
                                retryBt.setVisibility(View.VISIBLE);
                                retryBt.setText("确定");
                            }
                        });
                    }
                });
            }

            @Override
            public void onInitFailed(String code, String message) {
                Log.d("cyd", code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopTimer();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countTx.setVisibility(View.GONE);
                                retryBt.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        });
    }

    private void startTimer() {
        // count restarts at 0 and the first tick runs at once, so the label shows 1s right away
        // and then counts up each second.
        count = 0;
        // A cancelled java.util.Timer rejects new tasks, which is why stopTimer nulls the field
        // and a fresh Timer is made here.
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
                        countTx.setText(count + "s");
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the background tick from posting label updates after the activity
        // is gone.
        stopTimer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensor_add;
    }
}
