/*
 * Shows a paged list of voting items for the owner's community, loaded by a "voting/list" GET
 * against ApiHttpClient.IS_ZW. initView reads the owner and house from the intent extras, sets up
 * the list and requests the page held in mPage. Tapping a row opens ZwTouPiaoDetailActivity with
 * that row's item and the same house and owner. The activity is registered with EventBus from
 * onCreate until onDestroy, and a ModelTpCommit event reloads the list.
 */
package com.telrelix.huiservers.ui.index.government;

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
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.government.adapter.AdapterToupaio;
import com.telrelix.huiservers.ui.index.government.model.ModelAuth;
import com.telrelix.huiservers.ui.index.government.model.ModelTpCommit;
import com.telrelix.huiservers.ui.index.government.model.ModelTpList;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZwTouPiaoListActivity extends MyListActivity {
    /**
     * owner_info and modelhouse are filled from intent extras in initView; getData reads the
     * community name and owner id from them, so both must be present before any request.
     */
    ModelAuth owner_info;
    HouseBean modelhouse;
    AdapterToupaio adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy, so onEvent receives ModelTpCommit events for as
        // long as the activity exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("电子投票");
        // Both extras are read before getData runs below, because the request parameters come from
        // them.
        owner_info = (ModelAuth) getIntent().getSerializableExtra("owner_info");
        modelhouse = (HouseBean) getIntent().getSerializableExtra("modelhouse");
        listView.setDivider(getDrawable(R.drawable.divider10));
        // Padding is converted from dp to pixels so the list has a 15dp horizontal and 10dp
        // vertical inset on any screen density.
        int w = DeviceUtils.dp2px(15);
        int h = DeviceUtils.dp2px(10);
        listView.setPadding(w, h, w, h);
        adapter = new AdapterToupaio();
        listView.setAdapter(adapter);
        // The loading dialog is shown only for the first request; later refreshes and load-mores
        // rely on the refresh layout instead.
        smallDialog.show();
        getData(mPage);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ZwTouPiaoDetailActivity.class);
                // The tapped item goes to the detail screen with the same house and owner, so that
                // screen has everything it needs without a second lookup.
                intent.putExtra("modeltpList", adapter.getItem(position));
                intent.putExtra("modelhouse", modelhouse);
                intent.putExtra("owner_info", owner_info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getData(final int page) {

        // Builds the query for one page: the route name, the community, the owner id as a string
        // and the requested page number.
        final Map<String, String> map = new HashMap<>();
        map.put("url", "voting/list");
        map.put("community_name", modelhouse.getCommunity_name());
        map.put("owner_id", owner_info.getOwner_id() + "");
        map.put("page", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelTpList>>() {
            @Override
            public void onSuccess(BaseResp<ModelTpList> response) {
                // loadComplete runs first on both success and failure, so the refresh or load-more
                // state ends whatever the outcome.
                loadComplete();
                if (response.isSuccess()) {
                    if (response.getData() != null && response.getData().getItems() != null) {

                        // An empty page leaves the adapter and mPage unchanged, so a load-more
                        // that returns nothing does not advance the page.
                        if (response.getData().getItems().size() > 0) {
                            // Page 1 replaces the current rows and any other page appends to them,
                            // so a refresh never duplicates rows.
                            if (page == 1) {
                                adapter.clearData();
                            }
                            adapter.addData(response.getData().getItems());
                            //修改页码
                            mPage = page;

                            // With totalPage 3, page 2 gives 2 < 3 and load-more stays on; page 3
                            // gives 3 >= 3 and load-more turns off.
                            if (mPage >= response.getData().getPageInfo().getTotalPage()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }

                    }
                    // Runs on every successful response, including one with no items, so the empty
                    // view tracks the adapter contents.
                    setEmpty(adapter);


                } else {
                    // A response the server marks as failed shows its message and leaves the list
                    // as it was.
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int error_code) {
                loadComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so no further events reach it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe//订阅事件
    public void onEvent(ModelTpCommit event) {
        // Reloads from page 1, so the vote just cast shows as voted.
        getData(1);
    }
}
