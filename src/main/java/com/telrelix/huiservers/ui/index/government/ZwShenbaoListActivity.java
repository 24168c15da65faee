/*
 * Lists the current user's declarations for one house, which comes in the "modelhouse" intent
 * extra. initView wires the adapter's edit and delete callbacks, item clicks to
 * ZwShenbaoDetailActivity and the right-hand button to ZwCommitShenbaoActivity, then loads the
 * list from "entrust/list". A delete is confirmed in a CommomDialog, sent to "entrust/delete" and,
 * on success, the row is removed locally without a reload. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, and any posted ModelSb triggers a fresh page-1 load so
 * changes made elsewhere show up here.
 */
package com.telrelix.huiservers.ui.index.government;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.government.adapter.AdapterShenbao;
import com.telrelix.huiservers.ui.index.government.model.ModelSb;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：我的申请
 */
public class ZwShenbaoListActivity extends MyListActivity {

    AdapterShenbao adapter;
    /**
     * Set from the intent in initView and used by getData and both form launches, so the activity
     * has to be started with a HouseBean under "modelhouse".
     */
    private HouseBean modelhouse;
    private List<ModelSb> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("我的申请");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("业主申报");
        tv_right.setTextColor(getColor(R.color.blue_zw));
        listView.setDivider(getDrawable(R.drawable.divider10));
        // Converted from dp so the 15dp side and 10dp top and bottom insets look the same across
        // screen densities.
        int padding_lr = DeviceUtils.dp2px(15);
        int padding_tb = DeviceUtils.dp2px(10);
        listView.setPadding(padding_lr, padding_tb, padding_lr, padding_tb);
        // Load-more is turned off because the request sends no page number and gets the whole list
        // in one response.
        refreshLayout.setEnableLoadMore(false);
        // This must run before getData below, which reads the house fields.
        modelhouse = (HouseBean) getIntent().getSerializableExtra("modelhouse");
        adapter = new AdapterShenbao();
        adapter.setListener(new AdapterShenbao.onItemEditListener() {
            @Override
            public void onEditClick(int type, int position) {
                // Edit mode passes the house, the ModelSb at the tapped row and "type" "edit".
                Intent intent = new Intent(mContext, ZwCommitShenbaoActivity.class);
                intent.putExtra("modelhouse", modelhouse);
                intent.putExtra("modelsb", adapter.getItem(position));
                intent.putExtra("type", "edit");
                startActivity(intent);
            }

            @Override
            public void onDeteteClick(int id, int position) {
                CommomDialog dialog = new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确认删除该申报？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Nothing is sent unless the user confirms, and cancelling leaves the
                            // list untouched.
                            delete(id, position);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
        listView.setAdapter(adapter);
        // The spinner is shown only for this first load, and reloads triggered by events run
        // without it.
        smallDialog.show();
        getData(1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, ZwShenbaoDetailActivity.class);
                // Only the row's id travels to the detail screen, which fetches the rest itself.
                intent.putExtra("id", adapter.getItem(i).getId());
                startActivity(intent);
            }
        });

        tv_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Add mode passes only the house and "type" "add", with no "modelsb" extra.
                Intent intent = new Intent(mContext, ZwCommitShenbaoActivity.class);
                intent.putExtra("modelhouse", modelhouse);
                intent.putExtra("type", "add");
                startActivity(intent);
            }
        });
    }

    private void delete(int id, int position) {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("url", "entrust/delete");
        map.put("id", id + "");
        // A raw BaseResp is enough because only the success flag and the message are read.
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // The row is found again by the position captured when delete was requested,
                    // and then removed from the adapter.
                    adapter.remove(adapter.getItem(position));
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
            }
        });
    }

    @Override
    public void getData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("url", "entrust/list");
        // The house's community, building, unit and room code, together with the logged-in user's
        // uid, select which declarations come back.
        map.put("community_name", modelhouse.getCommunity_name());
        map.put("building_number", modelhouse.getBuildsing_name());
        map.put("unit", modelhouse.getUnit());
        map.put("room_code", modelhouse.getCode());
        map.put("huishenghuo_member_id", BaseApplication.getUser_2().getUid() + "");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<List<ModelSb>>>() {
            @Override
            public void onSuccess(BaseResp<List<ModelSb>> response) {
                loadComplete();
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // Page 1 clears first, so an event-driven reload replaces the list instead
                        // of appending to it.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData());
                        // mPage advances only when data actually arrived.
                        mPage = page;
                    }
                    // This runs even when the data is null, so the empty state always matches what
                    // the adapter holds.
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // loadComplete runs on failure as well, so the refresh state ends either way.
                loadComplete();
            }
        });
    }

    @Subscribe
    public void onEvent(ModelSb modelSb) {
        // Always reloads from page 1 whatever the event's contents, which keeps the list in step
        // after an add or an edit elsewhere.
        getData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }
}
