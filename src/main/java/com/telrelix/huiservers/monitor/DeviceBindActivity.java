/*
 * Lets the user name a newly added gateway or sensor, pick its user and its zone, and then bind it
 * to the account on the server. onCreate reads the device from the intent extras and starts two
 * requests, one for the user list and one for the zone list, which fill the tag flow and the grid.
 * Adding a user posts the name and then reloads the list. Save posts the chosen user, zone and
 * device fields. Leaving without saving deletes the device through the SDK first.
 */
package com.telrelix.huiservers.monitor;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.monitor.adapter.Zone;
import com.telrelix.huiservers.monitor.adapter.ZoneGridAdapter;
import com.telrelix.huiservers.monitor.bean.Gateway;
import com.telrelix.huiservers.monitor.bean.Sensor;
import com.telrelix.huiservers.monitor.bean.User;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.seltatec.mobile.YjshMobileSdk;
import com.seltatec.mobile.callback.SDKDelDevCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceBindActivity extends CommonActivity {
    /**
     * Holds the device name the user edits; save sends it as the title.
     */
    TextView nameTx;
    Gateway gateway;
    Sensor sensor;
    TagFlowLayout userFlow;
    GridView zoneGrid;
    /**
     * Set only when the user list loads; save indexes into it with the selected tag position, so
     * it must be loaded before a save.
     */
    List<User> userList;
    ZoneGridAdapter zoneAdapter;

    /**
     * Device identity sent on save and used by the SDK delete; filled from whichever extra is
     * present.
     */
    String gwid, deviceId, model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title("设置设备名称");
        nameTx = findViewById(R.id.device_name);
        findViewById(R.id.add_user).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);

        userFlow = findViewById(R.id.user_flow);
        zoneGrid = findViewById(R.id.zone_list);

        gateway = (Gateway) getIntent().getSerializableExtra("gateway");
        sensor = (Sensor) getIntent().getSerializableExtra("sensor");

        // With at most one tag selectable, save can read the single selected position with
        // iterator().next().
        userFlow.setMaxSelectCount(1);
        userFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap only selects when nothing is selected yet; returning false otherwise lets
                // the layout handle the tap itself.
                if (userFlow.getSelectedList().size() == 0) {
                    userFlow.getAdapter().setSelectedList(position);
                    return true;
                }
                return false;
            }
        });

        zoneAdapter = new ZoneGridAdapter();
        zoneGrid.setAdapter(zoneAdapter);
        zoneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                zoneAdapter.setSelP(position);
            }
        });

        if (gateway != null) {
            nameTx.setText("MESH智能养老网关");
            deviceId = gateway.getDeviceid();
            model = gateway.getModle();
            gwid = gateway.getGwid();
        }
        // This runs after the gateway branch, so if both extras are present the sensor's name, id,
        // model and gwid win, while save still sends type "1" because gateway is non-null.
        if (sensor != null) {
            // The default name comes from a lookup by sensor model; an unknown model leaves the
            // field empty, which the save check then rejects.
            nameTx.setText(Const.DeviceNameMap.get(sensor.getModel()));
            deviceId = sensor.getDeviceId();
            model = sensor.getModel();
            // Sensors don't carry their gateway id, so the caller passes it as a separate extra.
            gwid = getIntent().getStringExtra("gwid");
        }

        getUserList();
        getZone();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.add_user) {
            inputDialog();
        }
        // Both checks must pass before save, because save reads the first selected user and the
        // title without further checks.
        if (v.getId() == R.id.save) {
            if (userFlow.getSelectedList().isEmpty()) {
                SmartToast.showInfo("请选择使用者");
                return;
            }
            if (TextUtils.isEmpty(nameTx.getText().toString())) {
                SmartToast.showInfo("设备名称不能为空");
                return;
            }
            save();
        }
    }

    private void inputDialog() {
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_input);
        // A local view that shadows the nameTx field; the confirm listener reads the dialog's
        // input, not the device name.
        TextView nameTx = dialog.findViewById(R.id.name);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameTx.getText().toString();
                // An empty name keeps the dialog open, so nothing is sent.
                if (TextUtils.isEmpty(name)) {
                    SmartToast.showInfo("请输入使用者名称");
                    return;
                }
                dialog.dismiss();
                addUser(name);
            }
        });
        //设置window属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Set before show so the dialog spans the screen width and sizes its height to its
        // content.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    private void getUserList() {
        String url = ApiHttpClient.API_URL + "Hardware/Custody/user_list";
        // Reuses the activity's paramMap, so any keys already put into it, such as "name" from
        // addUser, are sent along too.
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<User>>>() {
            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<User>> resp) {
                if (resp.isSuccess()) {
                    userList = resp.getData();

                    // Builds a new adapter on every load, so reloading after addUser replaces the
                    // tags and resets the selection.
                    TagAdapter<User> tagAdapter = new TagAdapter<User>(userList) {
                        @Override
                        public View getView(FlowLayout parent, int position, User user) {
                            TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, userFlow, false);
                            tv.setText(user.getName());
                            return tv;
                        }
                    };
                    // Preselects the first user, so the save check passes without a tap once the
                    // list has loaded.
                    tagAdapter.setSelectedList(0);
                    userFlow.setAdapter(tagAdapter);
                }
            }
        });
    }

    private void addUser(final String name) {
        String url = ApiHttpClient.API_URL + "Hardware/Custody/add_user";
        // Puts "name" into the shared paramMap, and getUserList sends that same map on success.
        paramMap.put("name", name);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp resp) {
                if (resp.isSuccess()) {
                    getUserList();
                } else SmartToast.showInfo(resp.getMsg());
            }
        });
    }

    private void getZone() {
        String url = ApiHttpClient.API_URL + "Hardware/Custody/action_list";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<Zone>>>() {
            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<Zone>> resp) {
                if (resp.isSuccess()) {
                    zoneAdapter.setDataList(resp.getData());
                }
            }
        });
    }

    private void save() {
        // Takes the single selected tag position; for example position 2 maps to userList.get(2).
        Integer i = userFlow.getSelectedList().iterator().next();
        int id = userList.get(i).getId();
        Zone zone = zoneAdapter.getItem(zoneAdapter.getSelP());

        // "1" marks a gateway binding and "2" a sensor binding.
        paramMap.put("type", gateway != null ? "1" : "2");
        paramMap.put("title", nameTx.getText().toString());
        paramMap.put("user_id", String.valueOf(id));
        paramMap.put("action_id", String.valueOf(zone.getId()));
        paramMap.put("action", zone.getName());
        paramMap.put("gwid", gwid);
        paramMap.put("deviceid", deviceId);
        paramMap.put("model", model);
        String url = ApiHttpClient.API_URL + "Hardware/Custody/binding_device";
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp resp) {
                SmartToast.showInfo(resp.getMsg());
                if (resp.isSuccess()) {
                    // Lets subscribers react before this screen closes; DeviceInfoActivity, for
                    // one, listens for DeviceEvent.
                    EventBus.getDefault().post(new DeviceEvent());
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        del();
    }

    private void del() {
        YjshMobileSdk.delDev.delDevice(deviceId, model, new SDKDelDevCallback() {
            @Override
            public void onInitSuccess(String delDevInfo) {
                Log.d("cyd", delDevInfo);
                // Both outcomes close the screen, so a failed delete never traps the user.
                // runOnUiThread runs the close on the main thread whatever thread the SDK calls
                // back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the base onBackPressed directly, because this class's override
                        // would start another delete.
                        DeviceBindActivity.super.onBackPressed();
                    }
                });
            }

            @Override
            public void onInitFailed(String code, String message) {
                Log.d("cyd", code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceBindActivity.super.onBackPressed();
                    }
                });
            }
        });
    }
}
