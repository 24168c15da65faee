/*
 * Lists the current user's household contacts page by page and opens DangLhHistoryActivity for a
 * tapped contact. initView sets up the list, shows the progress dialog and requests the starting
 * page. getData clears the adapter on page 1, appends on later pages and records mPage after each
 * reply that carries data. The tap handler passes the item's id, XM and RYTX as lh_id, lh_name and
 * lh_head, the extras the history screen reads. EventBus registration spans onCreate to onDestroy,
 * and a posted ModelCarJilu reloads the list from page 1.
 */
package com.telrelix.huiservers.ui.index.dang;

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
import com.telrelix.huiservers.model.ModelCarJilu;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.dang.adapter.AdapterLhList;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangLh;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DangLhListActivity extends MyListActivity {

    AdapterLhList adapter;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("党员联户");


        listView.setDivider(getDrawable(R.drawable.divider10));
        int padding = DeviceUtils.dp2px(15);
        int padding_top = DeviceUtils.dp2px(10);
        listView.setPadding(padding, padding_top, padding, padding_top);

        adapter = new AdapterLhList();
        listView.setAdapter(adapter);
        smallDialog.show();
        getData(mPage);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(mContext, DangLhHistoryActivity.class);
                // The id is turned into a string by concatenation because the history screen reads
                // lh_id with getStringExtra and sends it as the "id" parameter.
                mIntent.putExtra("lh_id","" + adapter.getItem(position).getId());
                mIntent.putExtra("lh_name",adapter.getItem(position).getXM());
                mIntent.putExtra("lh_head",adapter.getItem(position).getRYTX());
                startActivity(mIntent);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void getData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("url", "Party/lianHuList");
        map.put("uid", "" + BaseApplication.getUser_2().getUid());
        map.put("page", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelDangLh>>() {
            @Override
            public void onSuccess(BaseResp<ModelDangLh> response) {
                loadComplete();
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // On page 1 the existing rows are dropped before the new items are added.
                        // Later pages are appended after the rows already shown.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData().getItems());
                        // mPage changes only after a successful reply with data. A failure or an
                        // empty reply leaves it on the last loaded page.
                        mPage = page;
                    }
                    // setEmpty runs after every successful reply, even one without data, so the
                    // empty view follows the adapter's current contents.
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // A network failure only ends the loading state. Unlike a server error, it shows
                // no toast.
                loadComplete();
            }
        });
    }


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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLIst(ModelCarJilu modelCarJilu) {
        getData(1);
    }

}
