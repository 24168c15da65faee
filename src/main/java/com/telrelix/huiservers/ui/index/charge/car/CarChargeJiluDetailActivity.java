/*
 * Shows the details of one car-charging record. onCreate binds the labels, reads the "id" extra
 * from the launching intent and calls getData. getData shows a small dialog and requests
 * CAR_ORDER_INFO for that id; on success it stores the result in mDetail and writes each value
 * into its label, and on failure it shows a toast. When the screen closes for any reason, finish
 * posts a fresh ModelCarJilu on the default EventBus so subscribers can react.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import android.os.Bundle;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelCarJilu;
import com.telrelix.huiservers.model.ModelCarJiluDetail;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.utils.StringUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CarChargeJiluDetailActivity extends MyActivity {
    TextView tv_address, tv_time, tv_order_bianhao, tv_dz_bianhao, tv_td, tv_start, tv_end, tv_dian;
    TextView tv_cd_price, tv_fw_price, tv_charge_price, tv_yf_price, tv_tk_price, tv_all_price;
    String id;
    /**
     * Null until a successful response arrives; it is filled only inside the success branch of
     * getData.
     */
    ModelCarJiluDetail mDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_car_charge_jilu_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("充电详情");
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_order_bianhao = (TextView) findViewById(R.id.tv_order_bianhao);
        tv_dz_bianhao = (TextView) findViewById(R.id.tv_dz_bianhao);
        tv_td = (TextView) findViewById(R.id.tv_td);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
        tv_dian = (TextView) findViewById(R.id.tv_dian);
        tv_cd_price = (TextView) findViewById(R.id.tv_cd_price);
        tv_fw_price = (TextView) findViewById(R.id.tv_fw_price);
        tv_charge_price = (TextView) findViewById(R.id.tv_charge_price);
        tv_yf_price = (TextView) findViewById(R.id.tv_yf_price);
        tv_tk_price = (TextView) findViewById(R.id.tv_tk_price);
        tv_all_price = (TextView) findViewById(R.id.tv_all_price);
        // getStringExtra returns null when the launching intent carries no "id" extra, and that
        // value is sent as the request parameter unchanged.
        id = getIntent().getStringExtra("id");
        // Must come after the findViewById calls above, because the success callback writes
        // straight into these views.
        getData();
    }

    private void getData() {
        // Both callbacks hide this dialog, so it is closed whichever way the request ends.
        showDialog(smallDialog);
        HashMap<String, String> p = new HashMap<>();
        p.put("id", id);
        MyOkHttp.get().get(ApiHttpClient.CAR_ORDER_INFO, p, new GsonCallback<BaseResp<ModelCarJiluDetail>>() {

            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelCarJiluDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    mDetail = response.getData();
                    tv_address.setText(mDetail.getSite_cn());
                    tv_time.setText("营业时间：" + mDetail.getRun_time());
                    tv_order_bianhao.setText("订单编号：" + mDetail.getOrder_number());
                    tv_dz_bianhao.setText("电桩编号：" + mDetail.getGtel());
                    tv_td.setText("充电通道：" + mDetail.getTd());
                    // Both timestamps are formatted with the same "12" argument, so start and end
                    // times display in one format.
                    tv_start.setText("开始时间：" + StringUtils.getDateToString(mDetail.getStart_time(), "12"));
                    tv_end.setText("结束时间：" + StringUtils.getDateToString(mDetail.getReality_endtime(), "12"));
                    // The degree count is shown exactly as the server sends it, with only the unit
                    // appended.
                    tv_dian.setText("用电总计：" + mDetail.getDegrees() + "度");
                    // Each amount is shown as received after a currency prefix, with no rounding
                    // or arithmetic on the client side.
                    tv_cd_price.setText("¥：" + mDetail.getEle_bill());
                    tv_fw_price.setText("¥：" + mDetail.getServe_bill());
                    tv_charge_price.setText("¥：" + mDetail.getPrice());
                    tv_yf_price.setText("¥：" + mDetail.getOrder_price());
                    tv_tk_price.setText("¥：" + mDetail.getCancel_price());
                    tv_all_price.setText("¥：" + mDetail.getReality_price());
                } else {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    /**
     * Sets up the back button; the event is posted from finish(), when the user leaves.
     */
    @Override
    public void back() {
        super.back();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() on every exit, whether by the back button or otherwise, and
        // posts an empty ModelCarJilu instance as the signal.
        EventBus.getDefault().post(new ModelCarJilu());
    }
}
