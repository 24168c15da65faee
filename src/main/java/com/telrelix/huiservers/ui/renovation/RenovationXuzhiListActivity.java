/*
 * Shows the renovation notices for one house, which arrives as the "modelHouse" intent extra.
 * getData sends that house's community and room ids to RENOVATION_GET_NOTICE and fills the adapter
 * with the returned list. Tapping a row opens XuzhiDetailActivity in type 1 mode, passing the
 * tapped item and the same house. The activity is registered on EventBus between onCreate and
 * onDestroy. When XuzhiDetailActivity posts a ModelXuzhi after a successful read confirmation,
 * onEvent reloads the list from page 1.
 */
package com.telrelix.huiservers.ui.renovation;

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
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.model.ModelXuzhi;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 装修须知 列表
 */
public class RenovationXuzhiListActivity extends MyListActivity {

    AdapterxuzhiList adapter;
    HouseBean mHouse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means a posted event can reach this screen from the
        // very start of its life until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        back();
        title("装修须知");
        adapter =new AdapterxuzhiList();
        listView.setAdapter(adapter);
        // The "modelHouse" extra must be present, because getData runs right after this and
        // dereferences mHouse for both request parameters.
        mHouse = (HouseBean) getIntent().getSerializableExtra("modelHouse");
        getData(mPage);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it =new Intent(mContext,XuzhiDetailActivity.class);
                // Type 1 tells XuzhiDetailActivity to load the content by id and show the confirm
                // bar, instead of decoding title and content extras as it does for type 0.
                it.putExtra("type",1);
                it.putExtra("model",adapter.getItem(position));
                it.putExtra("modelHouse",mHouse);
                startActivity(it);
            }
        });
    }

    @Override
    public void getData(int page) {
        // Both callbacks hide this dialog and call loadComplete, so the loading state ends whether
        // the request succeeds or fails.
        showDialog(smallDialog);
        Map<String, String> params = new HashMap<>();
        params.put("community_id",mHouse.getCommunity_id());
        params.put("room_id",mHouse.getRoom_id());

        MyOkHttp.get().get(ApiHttpClient.RENOVATION_GET_NOTICE, params, new GsonCallback<BaseResp<List<ModelXuzhi>>>() {
            @Override
            public void onSuccess(BaseResp<List<ModelXuzhi>> response) {
                hideDialog(smallDialog);
                loadComplete();
                if (response.isSuccess()) {
                    if(response.getData()!=null){
                        // Page 1 replaces the current rows and any other page appends to them. For
                        // example, the refresh from onEvent calls getData(1), which clears the old
                        // rows before the new list is added.
                        if(page==1){
                            adapter.clearData();
                        }
                       adapter.addData(response.getData());
                    }
                    // This runs on every successful response, including one with null data, so the
                    // empty state reflects whatever the adapter already holds.
                    setEmpty(adapter);
                }else{
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                loadComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 已阅读刷新页面
     *
     * @param model
     */
    @Subscribe
    public void onEvent(ModelXuzhi model){
        // The event's contents are ignored; the event only triggers a reload from the first page.
        getData(1);
    }
}
