/*
 * Registers with EventBus in onCreate and unregisters in onDestroy, so onEvent can close the
 * screen while it is alive. initData either shows the order passed in or fetches it by bill id.
 * show fills the header, the item list and a summary taken from the first item. The pay button
 * works only once info is set, and it passes on the intent's ids unchanged.
 */
package com.telrelix.huiservers.ui.index.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.pay.UnifyPayActivity;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.property.bean.EventProperty;
import com.telrelix.huiservers.ui.index.property.bean.ModelPropertyWyInfo;
import com.telrelix.huiservers.view.MyListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * Confirms a property order before paying: the room, the order number, its items and total, from the
 * "order_info" extra (PropertyPayActivity) or, given "bill_id" (a property message), from
 * TOBEPAID_ORDER_DETAILS. "支付" takes the order to the cashier as a "wuyeNew" payment with the room,
 * company and community ids; a paid property bill (EventProperty) closes this screen.
 */
public class PropertyFrimOrderActivity extends MyActivity {
    LinearLayout mLinLeft, ll_container, ly_sd;
    TextView mTitleName, mTvName, mTvAddress, mTvOrderNumber, mTvPayTime, mTvAmount, mTxtBtn, mTime, tv_timePrice, tv_type;
    MyListView mList;

    String room_id, company_id, community_id;
    ModelPropertyWyInfo info;
    /**
     * Reuses PropertyHomeNewJFActivity's bill row adapter, so a change to that adapter also
     * changes these rows.
     */
    private final PropertyHomeNewJFActivity.BillAdapter adapter = new PropertyHomeNewJFActivity.BillAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_frim_order;
    }

    @Override
    protected void initIntentData() {
        room_id = getIntent().getStringExtra("room_id");
        company_id = getIntent().getStringExtra("company_id");
        community_id = getIntent().getStringExtra("community_id");
        // Null when no "order_info" was passed; initData then loads the order using "bill_id".
        info = (ModelPropertyWyInfo) getIntent().getSerializableExtra("order_info");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitleName.setText("确认订单");
        mList.setAdapter(adapter);
        ly_sd.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        if (info != null) {
            show();
            // Returns early so that no request is made when the order came with the intent.
            return;
        }
        showDialog(smallDialog);
        // The bill id is sent under the key order_num, so for this lookup the message's bill id
        // acts as the order number.
        paramMap.put("order_num", getIntent().getStringExtra("bill_id"));
        MyOkHttp.get().post(ApiHttpClient.TOBEPAID_ORDER_DETAILS, paramMap, new GsonCallback<BaseResp<ModelPropertyWyInfo>>() {
            @Override
            public void onSuccess(BaseResp<ModelPropertyWyInfo> response) {
                hideDialog(smallDialog);
                // A success without data is handled like a failure: the server's message shows and
                // the fields stay empty.
                if (response.isSuccess() && response.getData() != null) {
                    // Setting info here also enables the pay button, which checks info for null.
                    info = response.getData();
                    show();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常");
            }
        });
    }

    private void show() {
        mTvName.setText(info.getRoom_info().getFullname());
        mTvAddress.setText(info.getRoom_info().getAddress());
        mTvOrderNumber.setText("订单编号：" + info.getOrder_num());
        mTvAmount.setText("¥" + info.getAmount());
        // The adapter gets the list as it is. The summary is filled only when the list is
        // non-empty, and only from item 0: with two items, only the first one's charge name,
        // period and price show.
        adapter.setDataList(info.getList());
        if (info.getList() != null && !info.getList().isEmpty()) {
            ModelPropertyWyInfo.BillBean first = info.getList().get(0);
            tv_type.setText(first.getCharge_name());
            mTime.setText(first.getTime_interval());
            tv_timePrice.setText("¥" + first.getPrice());
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.lin_left) {
            finish();
        } else if (view.getId() == R.id.txt_btn && info != null) {
            Bundle bundle = new Bundle();
            bundle.putString("o_id", info.getOrder_num());
            bundle.putString("price", info.getAmount());
            // "wuyeNew" tells the cashier the payment kind. The room, company and community ids
            // come from this screen's extras and are null if the caller gave none.
            bundle.putString("type", "wuyeNew");
            bundle.putString("room_id", room_id);
            bundle.putString("company_id", company_id);
            bundle.putString("community_id", community_id);
            startActivity(new Intent(mContext, UnifyPayActivity.class).putExtras(bundle));
        }
    }

    @Subscribe
    public void onEvent(EventProperty event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate; without it, the bus would keep delivering events to a
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
