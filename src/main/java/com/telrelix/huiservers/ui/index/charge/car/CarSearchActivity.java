/*
 * Searches charging or car stations near a given location by keyword and lists the results, and
 * tapping a row opens the matching detail screen. The location, the distance filter and jump_type
 * come from the intent in initIntentData, and getIndexData later sends them together with the
 * typed keyword. A search starts either from the keyboard's search action or from pull-to-refresh.
 * Both paths go through getIndexData, which replaces the shared mlist and refreshes the adapter.
 * jump_type picks both the endpoint that is queried and the activity opened on click, so those two
 * always match.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelCarIndex;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.charge.ChargeDZDetailActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.CarMapListAdapter;
import com.telrelix.huiservers.view.ClearEditText;
import com.telrelix.libraryservice.utils.NullUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSearchActivity extends MyActivity {

    SmartRefreshLayout mRefreshLayout;
    ListView listview;

    ClearEditText mEditText;

    /**
     * Backing list shared with carMapListAdapter. It is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the same instance.
     */
    List<ModelCarIndex.ListBean> mlist = new ArrayList<>();
    CarMapListAdapter carMapListAdapter;
    /**
     * All three are strings read from the intent. isSelectKm is forwarded as the "juli" request
     * parameter.
     */
    String lon, lat, isSelectKm;

    /**
     * Holds the last successful response, which is used only for the list it carries.
     */
    ModelCarIndex modelCarIndex;
    RelativeLayout rel_no_data;
    int jump_type; //1 电站   2 车站
    /**
     * Reassigned on every request from jump_type, so it always names the endpoint of the latest
     * call.
     */
    String urlName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_car_search_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rel_no_data=(RelativeLayout)  findViewById(R.id.rel_no_data);
        // Only pull-to-refresh is enabled. Results come back as a single list, so load-more stays
        // off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        listview = (ListView) findViewById(R.id.listview);
        mEditText = (ClearEditText) findViewById(R.id.et_search);

        // Listeners are attached before the adapter exists. They touch carMapListAdapter only
        // inside request callbacks, which run after onCreate has assigned it.
        onListener();
        // The adapter is handed the same mlist instance and the jump_type value already read from
        // the intent.
        carMapListAdapter = new CarMapListAdapter(mContext, R.layout.item_car_map_charge, mlist, jump_type);
        listview.setAdapter(carMapListAdapter);

    }


    /**
     * Sends location, distance (juli) and keyword as query parameters. On success it swaps the
     * whole list content, and a null or empty list shows rel_no_data and empties the rows instead
     * of keeping stale results. Example: with jump_type 2 it queries CAR_INDEX, and a response
     * with 3 entries hides the empty view and shows exactly those 3.
     */
    private void getIndexData(String lon, String lat, String juli, String key) {
        showDialog(smallDialog);
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("lon", lon);
        mMap.put("lat", lat);
        mMap.put("juli", juli);
        mMap.put("key", key);
        if (jump_type == 1) {
            urlName = ApiHttpClient.CHARGE_INDEX;
        } else {
            urlName = ApiHttpClient.CAR_INDEX;
        }
        MyOkHttp.get().get(urlName, mMap, new GsonCallback<BaseResp<ModelCarIndex>>() {
            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelCarIndex> response) {
                hideDialog(smallDialog);
                // Ends the refresh animation whether the request came from a pull or from the
                // search key.
                mRefreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    modelCarIndex = response.getData();
                    if (modelCarIndex.getList() != null && modelCarIndex.getList().size() > 0) {
                        rel_no_data.setVisibility(View.GONE);
                        // Clearing and then calling addAll replaces the previous search while
                        // keeping the adapter's list reference valid.
                        mlist.clear();
                        mlist.addAll(modelCarIndex.getList());
                        carMapListAdapter.notifyDataSetChanged();
                    } else {
                        rel_no_data.setVisibility(View.VISIBLE);
                        mlist.clear();
                        carMapListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // When the server reports an error, the previous rows stay on screen and only
                    // the message is shown.
                    hideDialog(smallDialog);
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }


    @Override
    protected void initIntentData() {
        super.initIntentData();
        lon = getIntent().getStringExtra("lon");
        lat = getIntent().getStringExtra("lat");
        isSelectKm = getIntent().getStringExtra("isSelectKm");
        // Falls back to 1 when the extra is missing, so CHARGE_INDEX and ChargeDZDetailActivity
        // are used by default.
        jump_type = getIntent().getIntExtra("jump_type", 1);//1 电站   2 车站
    }

    public void onListener() {

        findViewById(R.id.search_back).setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The scroll to the first row is posted to the list's message queue, so it runs
                // after this refresh callback returns.
                listview.post(new Runnable() {
                    @Override
                    public void run() {
                        listview.setSelection(0);//滚动到头部
                    }
                });

                // A refresh reruns the search with the current keyword. A blank keyword is sent as
                // is here, whereas the search action rejects it.
                getIndexData(lon, lat, isSelectKm, mEditText.getText().toString().trim());
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the search action as handled. Any other action returns
                // false and keeps the editor's default handling.
                boolean flag = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Blank or whitespace-only input is refused with a toast, and no request
                        // is sent.
                        if (NullUtil.isStringEmpty(mEditText.getText().toString().trim())) {
                            SmartToast.showInfo("搜索内容不能为空");
                            flag = true;
                        } else {
                            showDialog(smallDialog);
                            getIndexData(lon + "", lat + "", isSelectKm, mEditText.getText().toString().trim());
                            flag = true;
                        }
                        break;
                    default:
                        break;
                }
                return flag;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The target screen follows jump_type: 1 opens ChargeDZDetailActivity and any
                // other value opens CarChargeDianZhanActivity. Both receive the origin coordinates
                // and the tapped item's id.
                Intent intent = null;

                if (jump_type == 1) {
                    intent = new Intent(mContext, ChargeDZDetailActivity.class);
                } else {

                    intent = new Intent(mContext, CarChargeDianZhanActivity.class);
                }
                intent.putExtra("lon", lon + "");
                intent.putExtra("lat", lat + "");
                // Position i indexes mlist directly because the adapter was built on that same
                // list.
                intent.putExtra("id", mlist.get(i).getId());
                startActivity(intent);
            }
        });
    }
}
