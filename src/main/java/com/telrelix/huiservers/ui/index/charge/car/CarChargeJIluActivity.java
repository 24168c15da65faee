/*
 * Shows the user's car-charging records as a paged list built on MyListActivity, which supplies
 * listView, mPage, loadComplete and setEmpty. getData requests one page and appends its records,
 * or replaces them when the page is 1. Tapping a record opens the live charging screen if its
 * status is "1" and the record detail screen otherwise. A ModelCarJilu event on EventBus
 * re-requests the current page.
 */
package com.telrelix.huiservers.ui.index.charge.car;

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
import com.telrelix.huiservers.model.ModelCarJilu;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.CarjiluAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarChargeJIluActivity extends MyListActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("充电记录");
        adapter = new CarjiluAdapter();
        listView.setAdapter(adapter);
        // Loads the page currently held in mPage, as set by MyListActivity, right after the
        // adapter is attached, so the first response has somewhere to go.
        getData(mPage);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getStatus is compared with equals on the item, so a record with a null status
                // would throw here. Status "1" opens CarChargingActivity; every other value opens
                // the detail screen, and both receive the record id.
                if (adapter.getItem(i).getStatus().equals("1")) {
                    Intent intent = new Intent(mContext, CarChargingActivity.class);
                    intent.putExtra("id", adapter.getItem(i).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CarChargeJiluDetailActivity.class);
                    intent.putExtra("id", adapter.getItem(i).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Declared as CarjiluAdapter so that getItem returns records with getStatus and getId.
     */
    CarjiluAdapter adapter;

    @Override
    public void getData(final int page) {

        Map<String, String> map = new HashMap<>();
        map.put("p", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.CAR_ORDER_LIST, map, new GsonCallback<BaseResp<ModelCarJilu>>() {

            @Override
            public void onSuccess(BaseResp<ModelCarJilu> response) {
                loadComplete();
                if (response.isSuccess()) {
                    if (response.getData().getList() != null) {
                        // Page 1 is a refresh, so the old rows are cleared before adding; later
                        // pages append.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData().getList());
                        // mPage advances only when the server returned a non-null list, so a
                        // failed or empty-list response leaves the page counter unchanged.
                        mPage = page;
                    }
                    // setEmpty runs even when the list is null, so an empty first page can still
                    // show the empty state.
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }

            }

            @Override
            public void onFailure(int errorType) {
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

    /**
     * Runs on the main thread because getData goes on to update the adapter. It reloads from page 1,
     * which clears the old rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLIst(ModelCarJilu model) {
        getData(1);
    }
}
