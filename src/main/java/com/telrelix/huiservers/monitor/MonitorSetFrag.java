/*
 * Shows and edits the five alert push flags of the monitoring service. initData calls refreshData,
 * which checks the device list held by the host MonitorMainActivity. With no devices it shows the
 * empty view. Otherwise it loads the flags from alert_info and sets the five switches. Each switch
 * listener sends only user-made changes to set_alert, as its key with "1" or "0". Both requests
 * share the inherited paramMap and smallDialog, so a flag written by setData stays in the map and
 * is sent again with every later request.
 */
package com.telrelix.huiservers.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.monitor.bean.AlertInfo;
import com.telrelix.huiservers.ui.base.MyFragment;
import com.stx.xhb.xbanner.OnDoubleClickListener;

public class MonitorSetFrag extends MyFragment {
    /**
     * The switches mirror the server flags ai_push, call_push, water_push, smoke_push and
     * gas_push, in that order.
     */
    SwitchCompat aiToggle, callToggle, waterToggle, smokeToggle, gasToggle;
    /**
     * setV holds the settings and emptyV the no-device notice; refreshData makes exactly one of
     * them visible once the device list is loaded.
     */
    View setV, emptyV;

    @Override
    public void initView(View baseView) {
        super.initView(baseView);
        aiToggle = baseView.findViewById(R.id.ai_toggle);
        callToggle = baseView.findViewById(R.id.call_toggle);
        waterToggle = baseView.findViewById(R.id.water_toggle);
        smokeToggle = baseView.findViewById(R.id.smoke_toggle);
        gasToggle = baseView.findViewById(R.id.gas_toggle);
        emptyV = baseView.findViewById(R.id.empty_v);
        setV = baseView.findViewById(R.id.setv);

        baseView.findViewById(R.id.back).setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getActivity().finish();
            }
        });
        // Listeners are attached only after all five switches are looked up, because setListener
        // dereferences every one of them.
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshData();
    }

    /**
     * 联动刷新
     */
    public void refreshData() {
        // This is public so the host can run it again when the device list changes; the isAdded
        // check keeps getActivity from being used before attach or after detach.
        if (!isAdded()) {
            return;
        }
        MonitorMainActivity mainActivity = (MonitorMainActivity) getActivity();
        // A null list means the devices aren't loaded yet, so both views keep their current
        // visibility and nothing is fetched.
        if (mainActivity.getDeviceDataList() == null) {
            return;
        }
        if (mainActivity.getDeviceDataList().isEmpty()) {
            emptyV.setVisibility(View.VISIBLE);
            setV.setVisibility(View.GONE);
        } else {
            emptyV.setVisibility(View.GONE);
            setV.setVisibility(View.VISIBLE);
            // Flags are fetched only when at least one device exists.
            getData();
        }
    }

    private void setListener() {
        aiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a touch, so the setChecked calls in setInfo don't
                // send the server values back to set_alert.
                if (buttonView.isPressed()) {
                    setData("ai_push", isChecked ? "1" : "0");
                }
            }
        });
        callToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    setData("call_push", isChecked ? "1" : "0");
                }
            }
        });
        waterToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    setData("water_push", isChecked ? "1" : "0");
                }
            }
        });
        smokeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    setData("smoke_push", isChecked ? "1" : "0");
                }
            }
        });
        gasToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    setData("gas_push", isChecked ? "1" : "0");
                }
            }
        });
    }

    private void getData() {
        // The dialog is dismissed in both callbacks, so every show is paired with exactly one
        // dismiss.
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/Custody/alert_info";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<AlertInfo>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp<AlertInfo> response) {
                smallDialog.dismiss();
                // An unsuccessful response leaves the switches as they were.
                if (response.isSuccess()) {
                    AlertInfo data = response.getData();
                    setInfo(data);
                }
            }
        });
    }

    private void setInfo(AlertInfo info) {
        // Only the exact string "1" checks a switch; any other value, such as "0" or "2", unchecks
        // it.
        aiToggle.setChecked(info.getAi_push().equals("1"));
        callToggle.setChecked(info.getCall_push().equals("1"));
        waterToggle.setChecked(info.getWater_push().equals("1"));
        smokeToggle.setChecked(info.getSmoke_push().equals("1"));
        gasToggle.setChecked(info.getGas_push().equals("1"));
    }

    private void setData(String key, String value) {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/Custody/set_alert";
        // The key is written into the shared paramMap and never removed. After toggling water and
        // then gas, this request carries both water_push and gas_push.
        paramMap.put(key, value);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                // The server message is shown whether or not the response reports success.
                SmartToast.showInfo(response.getMsg());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_monitor_set;
    }
}
