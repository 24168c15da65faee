/*
 * Lists the user's own charging cards page by page, optionally filtered by charge type, and opens
 * a card's usage history on tap. initView builds the adapter, shows the dialog and loads mPage.
 * getData overrides the base class's page loader and handles every page request.
 */
package com.telrelix.huiservers.ui.index.charge.card;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelCzCardList;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.MyCardAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的充电卡
 */

public class MYCardListActivity extends MyListActivity {
    MyCardAdapter adapter;
    int jump_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("我的充电卡");
        // A value of 1 or 2 is forwarded as charge_type. The default 0, or any other value, sends
        // no filter, so all cards are requested.
        jump_type = getIntent().getIntExtra("jump_type", 0);
        adapter = new MyCardAdapter();
        listView.setAdapter(adapter);
        smallDialog.show();
        getData(mPage);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The card's id is passed as "id", which the history screen sends as
                // card_order_id.
                Intent intent = new Intent(mContext, MYCardListHistoryActivity.class);
                intent.putExtra("id", adapter.getItem(i).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void getData(final int page) {
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("p", String.valueOf(page));
        if (jump_type == 1) {
            mMap.put("charge_type", "1");
        } else if (jump_type == 2) {
            mMap.put("charge_type", "2");
        }
        MyOkHttp.get().get(ApiHttpClient.YXCARDUSER, mMap, new GsonCallback<BaseResp<List<ModelCzCardList>>>() {
            @Override
            public void onFailure(int statusCode) {
                loadComplete();
            }

            @Override
            public void onSuccess(BaseResp<List<ModelCzCardList>> response) {
                loadComplete();
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData());
                        mPage = page;
                    }
                    // setEmpty runs after every successful response, including one whose data is
                    // null.
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }
}
