/*
 * Lists elections page by page, using the listView, mPage, smallDialog, loadComplete and setEmpty
 * that MyListActivity supplies. initView shows the dialog and loads the current page. getData
 * replaces the rows for page 1, appends later pages, and stores the page number only when the page
 * had rows. Tapping a row opens DangServiceDetailActivity for that election. The activity is
 * registered on EventBus for its lifetime, and a ModelXuanju event reloads from page 1.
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
import com.telrelix.huiservers.model.ModelVipIndex;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.dang.adapter.AdapterXuanju;
import com.telrelix.huiservers.ui.index.dang.model.ModelXuanju;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XuanjuListActivity extends MyListActivity {
    private List<ModelVipIndex> mDatas = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    AdapterXuanju adapter;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("换届选举");
        listView.setDivider(getDrawable(R.drawable.divider10));
        // 15dp of padding on the sides and 10dp top and bottom, converted to pixels.
        int left = DeviceUtils.dp2px(15);
        int hBottom = DeviceUtils.dp2px(10);
        listView.setPadding(left, hBottom, left, hBottom);
        adapter = new AdapterXuanju();
        listView.setAdapter(adapter);
        // The first load asks for whatever mPage holds at this point.
        smallDialog.show();
        getData(mPage);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DangServiceDetailActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                // The detail screen is opened with type 1 and the tapped election's id.
                intent.putExtra("type", 1);
                startActivity(intent);

            }
        });

    }

    @Override
    public void getData(int mPage) {
        Map map = new HashMap<>();
        map.put("url", "Party/electionList");
        map.put("uid", "" + BaseApplication.getUser_2().getUid());
        map.put("page", String.valueOf(mPage));
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelXuanju>>() {
            @Override
            public void onSuccess(BaseResp<ModelXuanju> response) {
                loadComplete();
                if (response.isSuccess()) {
                    // Only a non-empty page touches the adapter or mPage; an empty page leaves
                    // both alone.
                    if (response.getData() != null && response.getData().getItems() != null && response.getData().getItems().size() > 0) {
                        // Page 1 replaces the rows and later pages append. After two pages, a
                        // getData(1) discards both and shows a fresh first page.
                        if (mPage == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData().getItems());
                        // The parameter shadows the field, so the outer class is named to store
                        // the loaded page.
                        XuanjuListActivity.this.mPage = mPage;
                    }
                    // Runs after every successful response, including empty pages, so the empty
                    // state can update.
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }

            }

            @Override
            public void onFailure(int errCode) {
                // A failure only ends the loading state, with no message and no change to rows or
                // mPage.
                loadComplete();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ModelXuanju event) {
        // Reloads from page 1, which replaces the rows and resets mPage once it returns rows.
        getData(1);

    }

}
