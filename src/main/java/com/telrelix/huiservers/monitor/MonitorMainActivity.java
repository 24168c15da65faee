/*
 * The main monitoring screen, with three tabs (home, devices and settings), each a fragment kept
 * inside the content container. The activity fetches the device list, stores it in deviceDataList,
 * and then calls refreshData on all three fragments, which read the list back through
 * getDeviceDataList. The fetch runs on creation and again whenever a DeviceEvent is posted on the
 * default EventBus, so binding a device elsewhere refreshes every tab. initData also logs the
 * current user into the third-party SDK with that user's uid.
 */
package com.telrelix.huiservers.monitor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.monitor.bean.DeviceData;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.seltatec.mobile.YjshMobileSdk;
import com.seltatec.mobile.callback.SDKAccountCompletedCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//监控界面主界面
public class MonitorMainActivity extends MyActivity {

    /**
     * initData and onClick each set exactly one of these tab views as activated, marking the
     * selected tab.
     */
    View homeTab;
    View deviceTab;
    View setTab;

    /**
     * Created in initView and reused. getData's callback calls refreshData on them even before
     * they are attached; the home and device fragments return early through their isAdded check.
     */
    MonitorHomeFrag homeFrag;
    MonitorSetFrag setFrag;
    MonitorDeviceFrag deviceFrag;
    //设备列表数据
    List<DeviceData> deviceDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // First load of the shared device list; later loads come from onEvent.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DeviceEvent event) {
        getData();
    }

    @Override
    protected void initView() {
        super.initView();
        homeFrag = new MonitorHomeFrag();
        deviceFrag = new MonitorDeviceFrag();
        setFrag = new MonitorSetFrag();
    }

    @Override
    protected void initListener() {
        super.initListener();
        homeTab = findViewById(R.id.home);
        homeTab.setOnClickListener(this);
        deviceTab = findViewById(R.id.device);
        deviceTab.setOnClickListener(this);
        setTab = findViewById(R.id.set);
        setTab.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Home is shown first, matching the activated tab set just below.
        showFrag(homeFrag);
        homeTab.setActivated(true);
        deviceTab.setActivated(false);
        setTab.setActivated(false);

        login();
    }


    /**
     * 第三方SDK授权登录
     */
    private void login() {

        // Logs the uid before it is sent to the SDK.
        Log.d("login",BaseApplication.getUser_2().getUid().toString());
        //以当前用户uid作为唯一ID进行授权登录
        YjshMobileSdk.account.login(BaseApplication.getUser_2().getUid().toString(), new SDKAccountCompletedCallback() {
            @Override
            public void onInitSuccess() {
                //授权成功，其他接口可继续调用
                Log.e("授权登录成功","授权登录成功");
            }

            @Override
            public void onInitFailed(String code, String message) {
                // A failure is only logged with the SDK's code and message; nothing retries the
                // login.
                Log.e("授权登录失败",code);
                Log.e("授权登录失败",message);

            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each branch shows one fragment and activates only its own tab, so the highlight and the
        // visible fragment stay in step.
        switch (v.getId()) {
            case R.id.home:
                showFrag(homeFrag);
                homeTab.setActivated(true);
                deviceTab.setActivated(false);
                setTab.setActivated(false);
                break;
            case R.id.device:
                showFrag(deviceFrag);
                homeTab.setActivated(false);
                deviceTab.setActivated(true);
                setTab.setActivated(false);
                break;
            case R.id.set:
                showFrag(setFrag);
                homeTab.setActivated(false);
                deviceTab.setActivated(false);
                setTab.setActivated(true);
                break;
        }
    }

    /**
     * Uses the same hide-others, add-once, show pattern as MonitorHomeFrag, but over the
     * activity's fragments and the content container. Fragments are hidden, never removed.
     */
    public void showFrag(Fragment showF) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != showF) {
                ft.hide(f);
            }
        }
        if (!showF.isAdded()) {
            ft.add(R.id.content, showF);
        }
        if (showF.isHidden()) {
            ft.show(showF);
        }
        ft.commit();
    }

    //请求设备列表，并通知设备页和设置页刷新
    public void getData() {
        String url = ApiHttpClient.API_URL + "Hardware/Custody/device_list";
        // paramMap comes from the base activity, and no user filter is added here, unlike the
        // device fragment's own request.
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<DeviceData>>>() {
            @Override
            public void onSuccess(BaseResp<List<DeviceData>> response) {
                if (response.isSuccess()) {
                    // The list is replaced before the fragments refresh, because each refreshData
                    // reads it back through getDeviceDataList.
                    deviceDataList = response.getData();
                    homeFrag.refreshData();
                    deviceFrag.refreshData();
                    setFrag.refreshData();
                }
            }

            @Override
            public void onFailure(int code) {
                // On failure the previous list is kept (null before the first success), and only a
                // prompt is shown.
                SmartToast.showInfo("网络异常");
            }
        });

    }

    /**
     * Null until the first successful response; the fragments treat null as not loaded yet.
     */
    public List<DeviceData> getDeviceDataList() {
        return deviceDataList;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_main;
    }

}
