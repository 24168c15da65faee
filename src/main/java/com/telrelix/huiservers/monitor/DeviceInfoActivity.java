/*
 * Shows one device's icon and a paged list of its alert times, and opens the settings screen from
 * the set button. getData fetches one page at a time into LogAdapter. The activity subscribes to
 * DeviceEvent for as long as it lives and closes itself on any event whose type is not a modify.
 */
package com.telrelix.huiservers.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.monitor.bean.AlertLog;
import com.telrelix.huiservers.monitor.bean.Device;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeviceInfoActivity extends MyListActivity {

    ImageView icon;
    LogAdapter adapter;
    List<AlertLog> dataList;
    Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received only while the
        // activity exists.
        EventBus.getDefault().register(this);
        back();
        device = (Device) getIntent().getSerializableExtra("device");
        title(device.getTitle());
        icon = findViewById(R.id.icon);
        icon.setImageResource(Const.DeviceSampleMap.get(device.getModel()));
        findViewById(R.id.set).setOnClickListener(this);

        adapter = new LogAdapter();
        listView.setAdapter(adapter);
        getData(mPage);
    }

    @Subscribe
    public void onEvent(DeviceEvent event) {
        // A modify event keeps the page open; any other type, such as an unbind, means the device
        // no longer belongs here.
        if (event.getType() != DeviceEvent.TYPE_MODIFY) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.set) {
            Intent intent = new Intent();
            intent.setClass(mContext, DeviceSetActivity.class);
            intent.putExtra("device", device);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    public void getData(final int page) {
        String url = ApiHttpClient.API_URL + "Hardware/Custody/device_alert";

        // Sent on every page request together with the page number in "p".
        paramMap.put("id", device.getId());
        paramMap.put("p", String.valueOf(page));
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<AlertLog>>>() {
            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常");
                // Called on both paths so the list's loading state always ends, even on a network
                // error.
                loadComplete();
            }

            @Override
            public void onSuccess(BaseResp<List<AlertLog>> resp) {
                loadComplete();
                if (resp.isSuccess()) {
                    // Page 1 is a refresh, so old rows are dropped; later pages append.
                    if (page == 1) adapter.clearData();
                    // mPage moves only on success, so a failed load leaves the current page
                    // unchanged for the next attempt.
                    mPage = page;
                    dataList = resp.getData();
                    adapter.addData(dataList);
                }
            }
        });
    }

    class LogAdapter extends MyAdapter<AlertLog> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. The row layout's root is cast to a
            // TextView, so it must stay a single TextView.
            if (convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_log, parent, false);
            TextView tv = (TextView) convertView;
            AlertLog item = getItem(position);
            tv.setText(item.getUpdatetime());
            return tv;
        }
    }
}
