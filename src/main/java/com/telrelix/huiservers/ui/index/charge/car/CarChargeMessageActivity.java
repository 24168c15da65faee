/*
 * Shows the charging messages as a paged list. initView attaches CarChargeMessageAdapter and loads
 * the page in mPage. getData requests CAR_ORDER_MESSAGE with the page number and appends the items
 * it receives. loadComplete is called first in both callbacks, before any result is checked.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelCarMessage;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.CarChargeMessageAdapter;

import java.util.HashMap;
import java.util.Map;

public class CarChargeMessageActivity extends MyListActivity {
    CarChargeMessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("消息");
        adapter = new CarChargeMessageAdapter();
        listView.setAdapter(adapter);
        getData(mPage);
    }

    @Override
    public void getData(final int page) {
        Map<String, String> p = new HashMap<>();
        // The page number is sent as a decimal string under the key "p".
        p.put("p", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.CAR_ORDER_MESSAGE, p, new GsonCallback<BaseResp<ModelCarMessage>>() {
            @Override
            public void onSuccess(BaseResp<ModelCarMessage> response) {
                loadComplete();
                if (response.isSuccess()) {

                    if (response.getData().getList() != null) {
                        // Page 1 replaces the current contents, and any later page appends, e.g. a
                        // refresh to page 1 clears the old rows before adding new ones.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData().getList());
                        // mPage advances only when a list actually arrived, so a response with a
                        // null list leaves the page counter where it was.
                        mPage = page;
                    }
                    // Runs after every successful response, including one with a null list, so the
                    // empty state always reflects the adapter's current contents.
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // Failures only end the loading state and show no message, unlike the server-error
                // branch above.
                loadComplete();
            }
        });
    }
}
