/*
 * Shows the user's e-bike charging records from CHARGE_ORDER_LIST, one page at a time, with the
 * page number sent as "p". The base list activity supplies listView, mPage, loadComplete and
 * setEmpty, and getData overrides its loader. mList is shared with ChargeHistoryAdapter. Page 1
 * replaces its content and later pages append to it.
 */
package com.telrelix.huiservers.ui.index.charge;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelChargeHistory;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.ChargeHistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** E-bike charging records, page by page, shown by ChargeHistoryAdapter. */
public class ChargeHistoryActivity extends MyListActivity {

    List<ModelChargeHistory> mList = new ArrayList<>();
    ChargeHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("充电记录");
        adapter = new ChargeHistoryAdapter(mContext, R.layout.item_charge_history, mList);
        listView.setAdapter(adapter);
        // The first load uses the base's current mPage.
        getData(mPage);
    }

    @Override
    public void getData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("p", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.CHARGE_ORDER_LIST, map, new GsonCallback<BaseResp<List<ModelChargeHistory>>>() {
            @Override
            public void onSuccess(BaseResp<List<ModelChargeHistory>> response) {
                // Runs on success and on failure alike, so the load indicator stops whatever the
                // answer.
                loadComplete();
                if (response.isSuccess()) {
                    // Only page 1 clears, so a refresh replaces the records and later pages add to
                    // them.
                    if (page == 1) {
                        mList.clear();
                    }
                    if (response.getData() != null) {
                        mList.addAll(response.getData());
                        // mPage moves only when data came back. A page with null data leaves mPage
                        // as it was, so the same page can be asked for again.
                        mPage = page;
                    }
                    adapter.notifyDataSetChanged();
                    // Checked after the update, so the empty view reflects the whole list and not
                    // just the last page.
                    setEmpty(mList.isEmpty());
                } else {
                    // A failed answer leaves the list as it is and only shows the server message.
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int errorType) {
                loadComplete();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }
}
