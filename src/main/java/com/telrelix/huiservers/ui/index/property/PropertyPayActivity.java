/*
 * Lists the unpaid bills for one room and lets the user either delete a bill or go on to pay it.
 * initView reads the room, company and community ids from the launching intent, hooks the
 * adapter's row buttons, and loads the list. The delete path asks for confirmation, calls the
 * server, removes the row locally and broadcasts a change. The pay path fetches the bill's details
 * and opens PropertyFrimOrderActivity with them. The activity stays registered on the EventBus for
 * its whole lifetime and closes itself when an EventProperty is posted.
 */
package com.telrelix.huiservers.ui.index.property;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.property.adapter.PropertyPayAdatper;
import com.telrelix.huiservers.ui.index.property.bean.EventProperty;
import com.telrelix.huiservers.ui.index.property.bean.ModelPropertyPay;
import com.telrelix.huiservers.ui.index.property.bean.ModelPropertyWyInfo;
import com.telrelix.libraryservice.utils.json.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class PropertyPayActivity extends MyListActivity {

    PropertyPayAdatper adapter;
    /**
     * These start as empty strings, but initView overwrites them with intent extras, which are
     * null if the caller did not supply them.
     */
    String room_id = "", company_id = "",community_id="";

    @Override
    protected void initView() {
        super.initView();
        back();
        title("待支付订单");
        room_id = getIntent().getStringExtra("room_id");
        company_id = getIntent().getStringExtra("company_id");
        community_id = getIntent().getStringExtra("community_id");
        adapter = new PropertyPayAdatper();
        // One listener serves every row; each button's tag carries its row position, which indexes
        // the adapter.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.bt_delete) {
                    // The tag must be an Integer; a null tag or any other type makes this cast
                    // throw.
                    int p = (int) v.getTag();
                    // Captured as final so the dialog callback deletes the exact bill that was
                    // tapped.
                    final ModelPropertyPay modelPropertyPay = adapter.getItem(p);
                    CommomDialog dialog = new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确定删除该订单吗?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog1, boolean confirm) {
                            // Cancelling does nothing here; only confirmation dismisses the dialog
                            // and sends the delete.
                            if (confirm) {
                                dialog1.dismiss();
                                delComment(modelPropertyPay);
                            }
                        }
                    });
                    dialog.show();
                }
                if (v.getId() == R.id.bt_pay) {
                    int p = (int) v.getTag();
                    ModelPropertyPay modelPropertyPay = adapter.getItem(p);
                    getOrderInfo(modelPropertyPay);
                }
            }
        });
        listView.setAdapter(adapter);
        getData(1);
    }

    @Override
    public void getData(final int page) {
        Map<String, String> parms = new HashMap<>();
        parms.put("room_id", room_id);
        MyOkHttp.get().get(ApiHttpClient.TOBEPAID_ORDER, parms, new GsonCallback<BaseResp<List<ModelPropertyPay>>>() {
            @Override
            public void onSuccess(BaseResp<List<ModelPropertyPay>> response) {
                // Runs on both success and failure so the list's loading state always ends.
                loadComplete();
                if (response.isSuccess()) {
                    // ly_tag is shown only when the server returned a list; a null list hides it
                    // and leaves the existing rows in place.
                    if (response.getData() != null) {
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.setDataList(response.getData());
                        findViewById(R.id.ly_tag).setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.ly_tag).setVisibility(View.GONE);
                    }
                    // Runs after either branch so the empty view matches the adapter's current
                    // count.
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // Failures show nothing to the user; only the loading state is reset.
                loadComplete();
            }
        });
    }

    /**
     * 获取订单数据
     */
    private void getOrderInfo(ModelPropertyPay modelPropertyPay) {
        new Url_info(this);
        showDialog(smallDialog);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("order_num", modelPropertyPay.getOrder_num());
        MyOkHttp.get().post(ApiHttpClient.TOBEPAID_ORDER_DETAILS, parms, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is hidden in both callbacks so it never stays up after the request
                // ends.
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelPropertyWyInfo modelPropertyWyInfo = (ModelPropertyWyInfo) JsonUtil.getInstance().parseJsonFromResponse(response, ModelPropertyWyInfo.class);
                    Intent mIntent = new Intent(mContext, PropertyFrimOrderActivity.class);
                    // Forwards the same three ids this page received, plus a fixed type value and
                    // the parsed bill, which putExtra accepts only as Serializable or Parcelable.
                    mIntent.putExtra("room_id", room_id);
                    mIntent.putExtra("company_id", company_id);
                    mIntent.putExtra("community_id", community_id);
                    mIntent.putExtra("type", 3);
                    mIntent.putExtra("order_info", modelPropertyWyInfo);
                    startActivity(mIntent);
                } else {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response, "账单生成失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    private void delComment(final ModelPropertyPay modelPropertyPay) {
        showDialog(smallDialog);
        // order_num identifies the single bill the server should delete.
        paramMap.put("order_num", modelPropertyPay.getOrder_num());
        MyOkHttp.get().get(ApiHttpClient.TOBEPAID_ORDER_DELETE, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    // An empty ModelPropertyPay is posted purely as a signal: subscribers learn
                    // that a pending bill was removed, not which one.
                    EventBus.getDefault().post(new ModelPropertyPay());
                    // The row is removed locally using the object captured at tap time, so the
                    // list is not reloaded from the server.
                    adapter.remove(modelPropertyPay);
                    // Refreshes the empty view in case the last row was just removed.
                    setEmpty(adapter);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // A failed delete only hides the dialog; the row stays in the list.
                hideDialog(smallDialog);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // EventBus rejects register for a class with no @Subscribe method, so onEvent below is
        // what makes this call succeed; pairing it with onDestroy keeps the subscription to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {

        // Unregistered before super.onDestroy so no event can reach onEvent on a page that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes this page when an EventProperty is posted on the EventBus.
     */
    @Subscribe
    public void onEvent(EventProperty eventProperty) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain ly_tag, which getData shows or hides.
        return R.layout.activity_property_pay_list;
    }
}
