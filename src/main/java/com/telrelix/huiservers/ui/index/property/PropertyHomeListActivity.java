/*
 * Shows the owner name and address of one room and offers two ways to pay for it. The room id,
 * company id and a payment link are read from the launching intent's extras. initData then posts
 * the two ids to the room-bill endpoint, and a successful reply is kept in info and written into
 * the two text views. The right button forwards the loaded room details to
 * PropertyPaymentActivity, while tv_jh_pay opens the payment link in a web view.
 */
package com.telrelix.huiservers.ui.index.property;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.property.bean.ModelPropertyWyInfo;
import com.telrelix.huiservers.ui.webview.WebviewActivity;

import java.util.HashMap;

public class PropertyHomeListActivity extends MyActivity {

    String room_id;
    /**
     * Set by getBillOrderInfo only when the server reports success, and null until then.
     */
    ModelPropertyWyInfo info;
    TextView nameTx,houseTx;
    private String company_id ;
    private String paylink;

    @Override
    protected void initView() {
        back();
        title("缴费");
        findViewById(R.id.right).setOnClickListener(this);
        findViewById(R.id.tv_jh_pay).setOnClickListener(this);
        nameTx = (TextView) findViewById(R.id.name);
        houseTx = (TextView) findViewById(R.id.tv_house);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right) {
            // Taps before a successful load, or when the reply carried no room info, do nothing.
            if (info == null || info.getRoom_info() == null)
                return;
            Intent intent = new Intent(mContext, PropertyPaymentActivity.class);
            intent.putExtra("room_id", room_id);
            intent.putExtra("userName", info.getRoom_info().getFullname());
            intent.putExtra("roomName", info.getRoom_info().getAddress());
            startActivity(intent);
        }

        // Unlike the right button, this does not wait for the bill request, because it only needs
        // paylink from the intent.
        if (v.getId() == R.id.tv_jh_pay) {
            Intent intent=new Intent();
            intent.setClass(mContext, WebviewActivity.class);
            intent.putExtra("title","账单详情");
            intent.putExtra("url",paylink);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        getBillOrderInfo(room_id);
    }

    private void getBillOrderInfo(String room_id) {
        // The loading dialog is hidden first in both the failure and success callbacks, so it does
        // not stay up after the request ends.
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", room_id);
        map.put("company_id", company_id);
        MyOkHttp.get().post(ApiHttpClient.GET_ROOM_BILL, map, new GsonCallback<BaseResp<ModelPropertyWyInfo>>() {

            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelPropertyWyInfo> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    info = response.getData();
                    // Without room info the name and address keep whatever the layout shows, and
                    // the right button stays inert.
                    if (info.getRoom_info() != null) {
                        houseTx.setText(info.getRoom_info().getAddress());
                        nameTx.setText(info.getRoom_info().getFullname());
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {
        // initData sends room_id and company_id, so both must be read here before the request is
        // made.
        room_id = getIntent().getExtras().getString("room_id");
        company_id = getIntent().getExtras().getString("company_id");
        paylink=getIntent().getExtras().getString("paylink");
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_homelist;
    }
}
