/*
 * Shows and edits the settings of one device passed in the "device" extra. onCreate fetches its
 * details from device_info into set, and the labels are filled from it. Renaming and zone changes
 * each open a child screen; the returned value is sent to device_edit, and DeviceEvent.TYPE_MODIFY
 * is posted when the server accepts it. Deleting works in stages: every sensor in set is removed
 * through the SDK, then the gateway itself, then the server record through device_del. Every
 * request puts its keys into the inherited paramMap, and the shown code only ever adds entries to
 * it.
 */
package com.telrelix.huiservers.monitor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.monitor.adapter.Zone;
import com.telrelix.huiservers.monitor.bean.Device;
import com.telrelix.huiservers.monitor.bean.DeviceSet;
import com.telrelix.huiservers.monitor.bean.Sensor;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.medicalbox.BoxEditNameActivity;
import com.telrelix.huiservers.util.DialogUtil;
import com.seltatec.mobile.YjshMobileSdk;
import com.seltatec.mobile.callback.SDKDelDevCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Button handling for the settings rows. Results of child screens arrive in onActivityResult,
 * keyed by request codes 99 (zone) and 100 (name).
 */
public class DeviceSetActivity extends MyActivity {

    TextView deviceNameTx, delTx, deviceIdTx, userTx, zoneTx, deviceTypeTx;
    /**
     * Stays null until getData succeeds, and del() does nothing while it is null, so deletion is
     * impossible before the details have loaded.
     */
    DeviceSet set;
    Device device;
    View wifiV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("设置");
        // The launching intent must carry a Device, because getType() is read from it straight
        // away.
        device = (Device) getIntent().getSerializableExtra("device");
        deviceNameTx = findViewById(R.id.device_name);
        deviceIdTx = findViewById(R.id.device_id);
        userTx = findViewById(R.id.user);
        zoneTx = findViewById(R.id.zone);
        deviceTypeTx = findViewById(R.id.device_type);
        wifiV = findViewById(R.id.wifi_v);
        delTx = findViewById(R.id.del);
        // Type "1" is the gateway code, the same value getData maps to the gateway label. Only
        // gateways get the Wi-Fi row and the gateway wording on the delete button.
        if (device.getType().equals("1")) {
            wifiV.setVisibility(View.VISIBLE);
            wifiV.setOnClickListener(this);
            delTx.setText("删除网关");
        }
        delTx.setOnClickListener(this);
        deviceNameTx.setOnClickListener(this);
        findViewById(R.id.zonev).setOnClickListener(this);
        getData();
    }

    /**
     * Closes the screen for any DeviceEvent, whatever its type.
     */
    @Subscribe
    public void onEvent(DeviceEvent event) {
        finish();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Request code 99 must match the zone branch in onActivityResult.
        if (v.getId() == R.id.zonev) {
            Intent intent = new Intent();
            intent.putExtra("id", device.getId());
            intent.setClass(mContext, ZoneListActivity.class);
            startActivityForResult(intent, 99);
        }
        // The current label text goes along as the starting value for the edit screen. Request
        // code 100 routes the result to editName.
        if (v.getId() == R.id.device_name) {
            Intent intent = new Intent();
            intent.setClass(mContext, BoxEditNameActivity.class);
            intent.putExtra("name", deviceNameTx.getText().toString());
            startActivityForResult(intent, 100);
        }
        if (v.getId() == R.id.wifi_v) {
            Intent intent = new Intent();
            intent.setClass(mContext, GatewayWiffActivity.class);
            startActivity(intent);
        }
        // del() runs only from the confirm button of the dialog, never directly from the tap.
        if (v.getId() == R.id.del) {
            DialogUtil.customConfirm(mContext, "删除网关后，网关下的子设备\n也将被删除，是否确认删除？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    del();
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only on RESULT_OK, so backing out of a child screen leaves the
        // device unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            editName(data.getStringExtra("name"));
        }
        if (requestCode == 99 && resultCode == RESULT_OK) {
            editZone((Zone) data.getSerializableExtra("zone"));
        }

    }

    /**
     * The label is updated only after the server reports success, so a rejected name never shows
     * on screen. The server message is shown for both outcomes, and a transport failure shows a
     * fixed network-error toast.
     */
    private void editName(String name) {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/Custody/device_edit";
        paramMap.put("id", device.getId());
        paramMap.put("title", name);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    deviceNameTx.setText(name);
                    EventBus.getDefault().post(new DeviceEvent(DeviceEvent.TYPE_MODIFY));
                }
            }
        });
    }

    /**
     * Sends the zone's numeric id as action_id and its name as action. On success it updates the
     * zone label and posts the same modify event as a rename.
     */
    private void editZone(Zone zone) {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/Custody/device_edit";
        paramMap.put("id", device.getId());
        paramMap.put("action_id", String.valueOf(zone.getId()));
        paramMap.put("action", zone.getName());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    zoneTx.setText(zone.getName());
                    EventBus.getDefault().post(new DeviceEvent(DeviceEvent.TYPE_MODIFY));
                }
            }
        });
    }

    /**
     * Loads the device details with no loading dialog. A server-side rejection shows its message,
     * and a transport failure leaves the labels empty.
     */
    private void getData() {
        String url = ApiHttpClient.API_URL + "Hardware/Custody/device_info";
        paramMap.put("id", device.getId());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<DeviceSet>>() {
            @Override
            public void onFailure(int errorCode) {

            }

            @Override
            public void onSuccess(BaseResp<DeviceSet> response) {
                if (response.isSuccess()) {
                    set = response.getData();
                    deviceNameTx.setText(set.getTitle());
                    deviceIdTx.setText(set.getGwid());
                    userTx.setText(set.getUser());
                    zoneTx.setText(set.getAction());
                    // For example, a type of "1" shows the gateway label, and any other value,
                    // such as "2", shows the sensor label.
                    deviceTypeTx.setText(set.getType().equals("1") ? "网关" : "传感器");
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    /**
     * With no sensors in the list, it goes straight to the SDK delete of the device itself.
     * Otherwise that delete waits until every sensor delete has reported success.
     */
    private void del() {
        if (set == null) {
            return;
        }
        if (set.getSensor_list() == null || set.getSensor_list().isEmpty()) {
            sdkDelDevice();
            return;
        }
        // Delete every sensor first; the gateway itself is deleted once all sensors succeed
        count = 0;
        for (Sensor s : set.getSensor_list()) {
            YjshMobileSdk.delDev.delDevice(s.getDeviceId(), s.getModel(), new SDKDelDevCallback() {
                @Override
                public void onInitSuccess(String delDevInfo) {
                    count++;
                    // The gateway delete starts when the success count equals the list size. For
                    // example, three sensors need three onInitSuccess calls, and the third one
                    // triggers sdkDelDevice.
                    if (count == set.getSensor_list().size()) {
                        sdkDelDevice();
                    }
                }

                @Override
                public void onInitFailed(String code, String message) {

                }
            });
        }
    }

    /**
     * A success counter shared by all the sensor-delete callbacks started in del(); each del()
     * starts it again from 0.
     */
    int count = 0;

    /**
     * Removes the device itself through the SDK. The server record is then deleted whether the SDK
     * call succeeds or fails, and a failure is only logged.
     */
    private void sdkDelDevice() {
        YjshMobileSdk.delDev.delDevice(device.getDeviceid(), device.getModel(), new SDKDelDevCallback() {
            @Override
            public void onInitSuccess(String delDevInfo) {
                delDevice();
            }

            @Override
            public void onInitFailed(String code, String message) {
                Log.d("cyd", code);
                delDevice();
            }
        });
    }

    /**
     * After the server accepts the delete, it posts a plain DeviceEvent and closes the screen. A
     * rejection only shows the server message.
     */
    private void delDevice() {
        String url = ApiHttpClient.API_URL + "Hardware/Custody/device_del";
        paramMap.put("id", device.getId());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorCode) {

            }

            @Override
            public void onSuccess(BaseResp response) {
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new DeviceEvent());
                    finish();
                }
            }
        });

    }
}
