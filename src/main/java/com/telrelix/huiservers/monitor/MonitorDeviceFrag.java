/*
 * Lists the devices of every user as one flat list and opens DeviceInfoActivity for a tapped
 * device. Data arrives by two paths. refreshData copies the list that MonitorMainActivity already
 * fetched. Picking a user in UserListActivity instead refetches directly with that user's id. Both
 * paths end in setData, which flattens each user's devices, tags each device with its per-user
 * position and owner, and switches between the empty view and the list. The header also offers
 * back, which finishes the host activity, and bind, which opens SelDeviceModelActivity.
 */
package com.telrelix.huiservers.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.monitor.adapter.DeviceAdapter;
import com.telrelix.huiservers.monitor.bean.Device;
import com.telrelix.huiservers.monitor.bean.DeviceData;
import com.telrelix.huiservers.monitor.bean.User;
import com.telrelix.huiservers.ui.base.MyListFragment;

import java.util.ArrayList;
import java.util.List;

//设备列表
public class MonitorDeviceFrag extends MyListFragment implements View.OnClickListener {

    /**
     * Reused across refreshes: setData clears and refills it before handing it to the adapter.
     */
    List<Device> deviceList = new ArrayList<>();

    DeviceAdapter adapter;

    View emptyV;

    /**
     * Set from the UserListActivity result. While it is null, getData sends no user_id.
     */
    User user;
    TextView userTx;

    @Override
    public void initView(View view) {
        super.initView(view);

        // The whole list comes in one response, so load-more paging is switched off.
        refreshLayout.setEnableLoadMore(false);

        emptyV = view.findViewById(R.id.empty_v);

        listView.setDivider(getResources().getDrawable(R.drawable.divider_line));
        adapter = new DeviceAdapter();

        //点击进入设备管理界面
        adapter.setListener(new DeviceAdapter.ItemListener() {
            @Override
            public void onClick(Device device) {
                Intent intent = new Intent();
                intent.setClass(mContext,DeviceInfoActivity.class);
                intent.putExtra("device",device);
                startActivity(intent);
            }
        });

        listView.setAdapter(adapter);

        userTx = view.findViewById(R.id.user);
        userTx.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.bind).setOnClickListener(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshData();
    }

    //获取设备
    public void refreshData() {
        // The host may call this before the fragment is attached, when getActivity would return
        // null.
        if(!isAdded()) return;
        MonitorMainActivity mainActivity = (MonitorMainActivity) getActivity();
        // Null means the host's request has not succeeded yet. The views keep their current state
        // until the host calls again.
        if(mainActivity.getDeviceDataList() == null){
            return;
        }
        if (mainActivity.getDeviceDataList().isEmpty()) {
            emptyV.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyV.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            setData(mainActivity.getDeviceDataList());
        }
    }

    @Override
//    请求设备数据
    public void getData(int page) {
        String url = ApiHttpClient.API_URL + "Hardware/Custody/device_list";
        // paramMap is inherited. Once a user is set, the user_id entry stays in it for later
        // calls.
        if (user != null) {
            paramMap.put("user_id", String.valueOf(user.getId()));
        }
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<DeviceData>>>() {
            @Override
            public void onSuccess(BaseResp<List<DeviceData>> response) {
                // loadComplete is called on both outcomes, so the refresh state ends even when the
                // request fails.
                loadComplete();
                // A response that is not successful leaves the current list untouched.
                if (response.isSuccess()) {
                    setData(response.getData());
                }
            }

            @Override
            public void onFailure(int code) {
                loadComplete();
                SmartToast.showInfo("网络异常");
            }
        });


    }
    //把各用户的设备展开成一个列表
    private void setData(List<DeviceData> data) {
        deviceList.clear();
        // Example: user A with devices [x, y] and user B with [z] give x(p=0, A), y(p=1, A),
        // z(p=0, B), three rows in all.
        for (DeviceData deviceData : data) {
            //位置按每个用户单独计数
            int p = 0;
            for (Device device : deviceData.getD_list()) {
                //设置位置
                device.setP(p);
                //设置用户id
                device.setUserId(deviceData.getId());
                //设备用户名称
                device.setUserName(deviceData.getName());

                deviceList.add(device);
                p++;
            }
        }
        adapter.setDataList(deviceList);
        // Visibility follows the adapter after it takes the new list, so users who all have empty
        // device lists also bring up the empty view.
        emptyV.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while isFast() returns true.
        if (isFast()) return;
        if (v.getId() == R.id.back) {
            getActivity().finish();
        }
        if (v.getId() == R.id.user) {
            Intent intent = new Intent();
            intent.setClass(mContext, UserListActivity.class);
            // Request code 100 is matched in onActivityResult.
            startActivityForResult(intent, 100);
        }
        if (v.getId() == R.id.bind) {
            Intent intent = new Intent();
            intent.setClass(mContext, SelDeviceModelActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick updates the label and reloads; a cancelled pick keeps the current
        // user and list.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            user = (User) data.getSerializableExtra("user");
            userTx.setText(user.getName());
            getData(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_monitor_device;
    }
}
