/*
 * Shows the shared-fee list screen. initView seeds the adapter with three blank ModelVipIndex rows
 * and opens ZwGongtanDetailActivity on any row tap, without extras. getData requests the
 * order-list endpoint with the page number in "p". On a successful page-1 reply with data, it
 * swaps the rows for three fresh blank ones and records the page in mPage. A ModelCarJilu event
 * re-runs getData with the stored mPage; the screen stays registered on the default EventBus from
 * onCreate until onDestroy.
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
import com.telrelix.huiservers.model.ModelCarJilu;
import com.telrelix.huiservers.model.ModelVipIndex;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.government.adapter.AdapterGongtan;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 物业公摊费
* */
public class ZwGongtanListActivity extends MyListActivity {
    /**
     * Created in initView and refilled from getData's success callback.
     */
    AdapterGongtan adapter;
    private List<ModelVipIndex> mDatas = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        back();
        title("物业公摊费");
        // Three placeholder rows let the list show three entries before any reply; getData's
        // page-1 refill uses the same count.
        for (int i = 0; i < 3; i++) {
            mDatas.add(new ModelVipIndex());
        }
        listView.setDivider(getDrawable(R.drawable.divider10));
        // dp values are converted to pixels so padding scales with screen density: 15dp at the
        // sides, 10dp top and bottom.
        int padding_l_r = DeviceUtils.dp2px(15);
        int padding_top_bot = DeviceUtils.dp2px(10);
        listView.setPadding(padding_l_r, padding_top_bot, padding_l_r, padding_top_bot);
        adapter=new AdapterGongtan();
        adapter.addData(mDatas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ZwGongtanDetailActivity.class);

                startActivity(intent);
            }
        });

    }

    @Override
    public void getData(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.CAR_ORDER_LIST, params, new GsonCallback<BaseResp<ModelVipIndex>>() {
            @Override
            public void onSuccess(BaseResp<ModelVipIndex> response) {
                loadComplete();
                // A non-success reply shows the server message; a network failure only ends the
                // loading state.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // Only page 1 changes the rows; later pages leave the adapter as is but
                        // still update mPage.
                        if (page == 1) {
                            adapter.clearData();
                            List<ModelVipIndex> rows = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                rows.add(new ModelVipIndex());
                            }
                            adapter.addData(rows);
                        }
                        // mPage is set only when data is non-null, so a null-data reply keeps the
                        // previous page for the event refresh.
                        mPage = page;

                    }
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                loadComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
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
     * Main thread mode starts getData and its adapter work on the UI thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLIst(ModelCarJilu dealSuccess) {
        getData(mPage);
    }
}
