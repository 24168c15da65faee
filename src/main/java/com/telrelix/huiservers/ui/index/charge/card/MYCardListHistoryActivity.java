/*
 * Shows the usage log of one card page by page. The card's id comes from the intent and is sent as
 * card_order_id with each request. Page 1 replaces the rows, later pages append, and mPage records
 * the last page that returned data.
 */
package com.telrelix.huiservers.ui.index.charge.card;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelCzCardHistory;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.MyCardHistoryAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MYCardListHistoryActivity extends MyListActivity {

    MyCardHistoryAdapter adapter;
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("使用记录");

        adapter = new MyCardHistoryAdapter();
        listView.setAdapter(adapter);
        // id must be read before getData runs, because every request includes it.
        id = getIntent().getStringExtra("id");
        getData(mPage);
    }


    @Override
    public void getData(final int page) {
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("p", String.valueOf(page));
        mMap.put("card_order_id", id);
        MyOkHttp.get().get(ApiHttpClient.YXCARDUSERLOG, mMap, new GsonCallback<BaseResp<List<ModelCzCardHistory>>>() {
            @Override
            public void onFailure(int statusCode) {
                loadComplete();
            }

            @Override
            public void onSuccess(BaseResp<List<ModelCzCardHistory>> response) {
                loadComplete();
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData());
                        mPage = page;
                    }
                    // setEmpty runs after every successful response, even when data was null and
                    // nothing was added.
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }
}
