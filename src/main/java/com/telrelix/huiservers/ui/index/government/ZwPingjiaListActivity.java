/*
 * Lists evaluation tasks for the house passed in by the caller, fetched page by page through the
 * IS_ZW proxy with url "evaluate/evaluationTask". initView reads the house and owner extras, sets
 * up the list and loads the current page. Tapping a row opens ZwPingJiaDetailActivity with the
 * task id, plan status and both extras. The screen listens on the default EventBus for
 * ModelPjCommit, which the detail screen posts after a successful submit, and then reloads page 1.
 */
package com.telrelix.huiservers.ui.index.government;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.government.adapter.AdapterPingjia;
import com.telrelix.huiservers.ui.index.government.model.ModelAuth;
import com.telrelix.huiservers.ui.index.government.model.ModelPjCommit;
import com.telrelix.huiservers.ui.index.government.model.ModelPjList;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZwPingjiaListActivity extends MyListActivity {
    AdapterPingjia adapter;
    HouseBean modelhouse;
    ModelAuth owner_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy before super.onDestroy,
        // so the subscription covers the whole time the activity exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("评价任务");
        // Extras must be read before getData below, which calls modelhouse.getCommunity_id(); a
        // missing modelhouse extra throws there.
        modelhouse = (HouseBean) getIntent().getSerializableExtra("modelhouse");
        owner_info = (ModelAuth) getIntent().getSerializableExtra("owner_info");
        listView.setDivider(getDrawable(R.drawable.divider10));
        int padding_l_r = DeviceUtils.dp2px(15);
        int padding_top_bot = DeviceUtils.dp2px(10);
        listView.setPadding(padding_l_r, padding_top_bot, padding_l_r, padding_top_bot);
        adapter = new AdapterPingjia();
        listView.setAdapter(adapter);
        smallDialog.show();
        getData(mPage);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ZwPingJiaDetailActivity.class);
                // The id is sent as a string. The plan status becomes the detail screen's
                // pj_status, which decides whether options can be picked and what the button
                // shows.
                intent.putExtra("id", "" + adapter.getItem(position).getId());
                intent.putExtra("pj_status", adapter.getItem(position).getPlan_status());
                intent.putExtra("modelhouse", modelhouse);
                intent.putExtra("owner_info", owner_info);
                startActivity(intent);
            }
        });

    }

    @Override
    public void getData(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("url", "evaluate/evaluationTask");
        // community_id limits the list to the tasks of the selected house's community.
        params.put("community_id", modelhouse.getCommunity_id());
        params.put("uid", "" + BaseApplication.getUser_2().getUid());
        params.put("page", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, params, new GsonCallback<BaseResp<ModelPjList>>() {

            @Override
            public void onSuccess(BaseResp<ModelPjList> response) {
                loadComplete();
                if (response.isSuccess()) {
                    // Rows change only when the reply has at least one item, so an empty page 1
                    // leaves the previous rows in place.
                    if (response.getData() != null && response.getData().getItems() != null && response.getData().getItems().size() > 0) {
                        // Page 1 replaces the rows; later pages append to them.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData().getItems());
                        // mPage advances only on a non-empty page, so later loads start from the
                        // last page that returned items.
                        mPage = page;

                    }
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                loadComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEvent(ModelPjCommit modelPjCommit) {
        // Posted after a successful submit on the detail screen; reloads from the first page so the
        // task status updates.
        getData(1);
    }
}
