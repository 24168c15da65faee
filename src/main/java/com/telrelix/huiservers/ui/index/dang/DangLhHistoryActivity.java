/*
 * Pages through the visit records for one household contact. The user can delete a record after
 * confirming it, and the title-bar button opens the add screen. The contact's id, name and head
 * image come in as intent extras set by DangLhListActivity. The name and head go to the adapter
 * for every row, and the id is sent with each page request and passed on to AddLhActivity. getData
 * replaces the adapter contents on page 1 and appends on later pages. The activity is registered
 * with EventBus from onCreate to onDestroy, and any posted ModelDangLh reloads the first page.
 */
package com.telrelix.huiservers.ui.index.dang;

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
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.dang.adapter.AdapterLhHistory;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangLh;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangLhHistory;
import com.telrelix.libraryservice.utils.DeviceUtils;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DangLhHistoryActivity extends MyListActivity {

    AdapterLhHistory adapter;

    /**
     * These three fields are read from the intent in initView before the first getData, which
     * sends lh_id as "id".
     */
    String lh_id;
    String lh_name;
    String lh_head;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("联户记录");

        lh_id = getIntent().getStringExtra("lh_id");
        lh_name = getIntent().getStringExtra("lh_name");
        lh_head = getIntent().getStringExtra("lh_head");

        listView.setDivider(getDrawable(R.drawable.divider10));
        int padding = DeviceUtils.dp2px(15);
        int padding_top = DeviceUtils.dp2px(10);
        listView.setPadding(padding, padding_top, padding, padding_top);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setBackgroundResource(R.mipmap.ic_dang_add);
        tv_right.setOnClickListener(this);

        // The adapter gets the contact's name and head once, because every record on this screen
        // belongs to the same contact.
        adapter = new AdapterLhHistory(lh_name, lh_head);
        adapter.setListener(new AdapterLhHistory.onDeleteListener() {
            @Override
            public void onDelClick(ModelDangLhHistory.ItemsBean itemsBean) {
                // del runs only when the user confirms. Dismissal here is likewise called only on
                // confirm.
                CommomDialog dialog = new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "您确定要删除吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            del(itemsBean);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();

            }
        });
        listView.setAdapter(adapter);
        // The first request uses mPage as inherited from MyListActivity, right after the adapter
        // is attached so the reply has somewhere to go.
        getData(mPage);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // This replaces the listener set just above, so taps on tv_right reach onNoDoubleClick and
        // not onClick.
        tv_right.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent mIntent = new Intent(mContext, AddLhActivity.class);
                // The add screen receives the same contact id, so the record it creates belongs to
                // the contact shown here.
                mIntent.putExtra("lh_id", lh_id);
                startActivity(mIntent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void getData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("url", "Party/lianHuLog");
        map.put("uid", "" + BaseApplication.getUser_2().getUid());
        map.put("id", lh_id);
        map.put("page", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelDangLhHistory>>() {
            @Override
            public void onSuccess(BaseResp<ModelDangLhHistory> response) {
                loadComplete();
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // Page 1 means a fresh load, so old rows are cleared first. For example,
                        // loading page 1 again after pages 1–3 leaves only the new page 1, while
                        // page 3 is added after pages 1 and 2.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData().getItems());
                        // mPage advances only when a successful reply carries data. After a
                        // failure or an empty reply, mPage stays where it was.
                        mPage = page;
                    }
                    // setEmpty runs on every successful reply, even one with no data, so the empty
                    // state follows whatever the adapter now holds.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy. Without that pairing the bus
        // would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLIst(ModelDangLh modelCarJilu) {
        getData(1);
    }


    /**
     * The row is removed from the adapter only after the server reports success, so a failed
     * delete leaves the list unchanged.
     */
    private void del(final ModelDangLhHistory.ItemsBean itemsBean) {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("url", "Party/lianHuLogDel");
        map.put("uid", "" + BaseApplication.getUser_2().getUid());
        // This is the record's own id from the row, not lh_id, which identifies the contact.
        map.put("id", "" + itemsBean.getId());
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    adapter.remove(itemsBean);
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
            }
        });
    }

}
