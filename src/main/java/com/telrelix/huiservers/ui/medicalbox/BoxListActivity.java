/*
 * Lists the user's medicine boxes from device_list, with refresh but no load-more. Tapping an item
 * opens BoxDetailActivity with its number and title; the right-hand button opens BoxBindActivity.
 * Any BoxEvent or NetConfigEvent received while this screen exists reloads the list, so binding,
 * unbinding, resetting or setting up a box elsewhere shows here.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 智能药盒列表
 */
public class BoxListActivity extends MyListActivity {
    /**
     * Created in initData before the first load; getData and the item click both rely on it.
     */
    BoxListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BoxEvent msg){
        // Every status reloads the list, whether bind, unbind, reset or any other.
        getData(1);
    }

    @Subscribe
    public void onEvent(NetConfigEvent msg){
        getData(1);
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("智能药盒");
        // The whole list arrives in one request, so there is no next page to load.
        refreshLayout.setEnableLoadMore(false);
        listView.setDivider(getDrawable(R.drawable.divider10));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(mContext,BoxDetailActivity.class);
                // Passes the number and title that BoxDetailActivity reads as "dn" and "name".
                intent.putExtra("dn",adapter.getItem(i).getDn());
                intent.putExtra("name",adapter.getItem(i).getTitle());
                startActivity(intent);
            }
        });
        findViewById(R.id.right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right){
            Intent intent = new Intent();
            intent.setClass(mContext,BoxBindActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new BoxListAdapter();
        listView.setAdapter(adapter);
        getData(1);
    }

    @Override
    public void getData(final int loadType) {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/device_list";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<BoxListItem>>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
                // loadComplete is called on both failure and success, so the refresh state ends
                // either way.
                loadComplete();
            }

            @Override
            public void onSuccess(BaseResp<List<BoxListItem>> response) {
                smallDialog.dismiss();
                loadComplete();
                if (response.isSuccess()){
                    adapter.setDataList(response.getData());
                    // Shows the empty state when the server returns no boxes.
                    setEmpty(adapter.isEmpty());
                }else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.box_list_activity;
    }
}
