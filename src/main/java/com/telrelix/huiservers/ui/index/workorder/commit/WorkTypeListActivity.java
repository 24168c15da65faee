/*
 * Fetches the repair types when the screen opens and shows their names as plain text rows. types
 * and the adapter are filled together in the same order, so a tapped row's position picks the
 * matching item. Selecting a row returns it with RESULT_OK and closes the screen; the type and
 * community sent with the request are read from the launching Intent.
 */
package com.telrelix.huiservers.ui.index.workorder.commit;

import android.content.Intent;
import android.widget.ArrayAdapter;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelWorkPersonalCatItem;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Repair types of a community (work orders of "type" 1 are household repairs): picking one hands it
 * back to the form as "type_data".
 */
public class WorkTypeListActivity extends MyListActivity {

    /**
     * Kept in the same order as the adapter's rows; the click handler relies on this to map a
     * position to an item.
     */
    private final List<ModelWorkPersonalCatItem> types = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("选择报修类型");
        // Only one request fills the list, so loading more is turned off.
        refreshLayout.setEnableLoadMore(false);
        adapter = new ArrayAdapter<>(this, R.layout.item_choose_text);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("type_data", types.get(position)));
            finish();
        });
        // The first load runs here, after the adapter and the click handler are in place.
        getData(1);
    }

    @Override
    public void getData(int page) {
        paramMap.put("type", getIntent().getStringExtra("type"));
        paramMap.put("community_id", getIntent().getStringExtra("community_id"));
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "workOrder/work_type", paramMap, new GsonCallback<BaseResp<List<ModelWorkPersonalCatItem>>>() {
            @Override
            public void onSuccess(BaseResp<List<ModelWorkPersonalCatItem>> response) {
                // Called in both callbacks so the refresh indicator always stops.
                loadComplete();
                if (response.isSuccess() && response.getData() != null) {
                    // Clearing first makes a refresh replace the list rather than append to it.
                    types.clear();
                    types.addAll(response.getData());
                    adapter.clear();
                    for (ModelWorkPersonalCatItem type : types) {
                        adapter.add(type.getName());
                    }
                    // Shows the empty state when the server returns no types.
                    setEmpty(types.isEmpty());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                loadComplete();
            }
        });
    }
}
