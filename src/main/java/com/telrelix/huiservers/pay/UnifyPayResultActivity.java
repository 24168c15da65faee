/*
 * Shows the outcome of a payment, built from Intent extras, and sends the user on when they
 * confirm. initView reads result, price and pay_type, plus type, order_id, room_id and
 * coupon_price unless pay_type is "shop_point". It then sets the success or failure icon and text,
 * shows a coupon banner when the coupon value is above zero, and formats the price as points or as
 * money. The confirm listener runs paySuccess for a successful non-point payment and opens the
 * point exchange record screen for a successful point payment; in every case it then finishes.
 * paySuccess picks its action from type: it posts EventBus events, opens follow-up screens, fires
 * server requests or updates the stored user.
 */
package com.telrelix.huiservers.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.db.UserSql;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.RequestParams;
import com.telrelix.huiservers.model.EventBusWorkOrderModel;
import com.telrelix.huiservers.model.EventModelVip;
import com.telrelix.huiservers.model.ModelCzCardList;
import com.telrelix.huiservers.model.ModelUser;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.center.coupon.MyCouponListActivityNew;
import com.telrelix.huiservers.ui.index.charge.ChargingActivity;
import com.telrelix.huiservers.ui.index.charge.car.CarChargingActivity;
import com.telrelix.huiservers.ui.index.property.PropertyPaymentActivity;
import com.telrelix.huiservers.ui.index.property.bean.EventProperty;
import com.telrelix.huiservers.ui.servicenew.ui.order.JpushPresenter;
import com.telrelix.huiservers.ui.servicenew1.ServiceOrderListActivityNew;
import com.telrelix.huiservers.ui.shop.ShopOrderListActivityNew;
import com.telrelix.huiservers.ui.vip.PointExRecordActivity;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class UnifyPayResultActivity extends BaseActivity {
    private ImageView iv_status_img;
    private TextView tv_status, tv_price, tv_pay_type, tv_confirm, tv_tag;
    boolean result;
    String type, order_id, room_id, payType;
    private TextView tv_coupon;
    private LinearLayout ly_coupon;
    /**
     * Starts as "0", so a point payment, which never overwrites it, has a parseable value.
     */
    private String  coupon_price="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isStatusBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        iv_status_img = findViewById(R.id.iv_status_img);
        tv_status = findViewById(R.id.tv_status);
        tv_price = findViewById(R.id.tv_price);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_tag = findViewById(R.id.tv_tag);
        tv_coupon = findViewById(R.id.tv_coupon);
        ly_coupon = findViewById(R.id.ly_coupon);
        // A missing extra defaults to false, so the screen then shows the failure state.
        result = getIntent().getBooleanExtra("result", false);
        String price = getIntent().getStringExtra("price");
        payType = getIntent().getStringExtra("pay_type");

        // Point payments bring no order, room or coupon extras, so for them type, order_id and
        // room_id stay null and paySuccess is never reached.
        if(!payType.equals("shop_point")){
            type = getIntent().getStringExtra("type");
            order_id = getIntent().getStringExtra("order_id");
            room_id = getIntent().getStringExtra("room_id");
            coupon_price = getIntent().getStringExtra("coupon_price");
        }

        if (result) {
            iv_status_img.setImageResource(R.mipmap.ic_success_pay);
            tv_status.setText("支付成功");
            if(!payType.equals("shop_point")){
                // BigDecimal.compareTo ignores scale and returns 1 only for values above zero:
                // "5.00" shows the banner, while "0" or "0.00" gives 0 and hides it.
                BigDecimal couponBD = new BigDecimal(coupon_price);
                BigDecimal zero = BigDecimal.ZERO;
                int i = couponBD.compareTo(zero);
                if(i == 1){
                    ly_coupon.setVisibility(View.VISIBLE);
                    tv_coupon.setText("恭喜您获得价值¥"+coupon_price+"优惠券" );
                    // Tapping the banner opens the coupon list, where the awarded coupon can be
                    // seen.
                    ly_coupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MyCouponListActivityNew.class);
                            startActivity(intent);
                        }
                    });
                }else{
                    ly_coupon.setVisibility(View.GONE);
                }

            }

        } else {
            iv_status_img.setImageResource(R.mipmap.ic_fail_pay);
            tv_status.setText("支付失败");
        }
        // Point payments show the price with a points suffix and hide the tag view; money payments
        // show the price and the pay_type string exactly as they were passed in.
        if(payType.equals("shop_point")){
            tv_tag.setVisibility(View.GONE);
            tv_price.setText(price+"积分");
            tv_pay_type.setText("积分");
        }else{
            tv_price.setText(price);
            tv_tag.setVisibility(View.VISIBLE);
            tv_pay_type.setText(payType);
        }
    }


    @Override
    protected void initListener() {
        // tv_confirm must already be bound by initView when this listener is attached.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure nothing is started and the screen simply closes.
                if (result) {
                    if(!payType.equals("shop_point")){
                        paySuccess();
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(mContext, PointExRecordActivity.class);
                        startActivity(intent);
                    }

                }
                // Runs after any follow-up screen is started, so this result screen does not stay
                // in the back stack.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unify_pay_result;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    /**
     * Each branch compares type with a fixed key; a type that matches no branch does nothing, and
     * the caller still finishes the screen.
     */
    public void paySuccess() {
        if (type.equals("shop") || type.equals("shop")) {
            // Posting PAY_SUCCESS lets screens listening for PayEvent react before the shop order
            // list opens on tab 2.
            PayEvent event = new PayEvent();
            event.setStatus(PayEvent.PAY_SUCCESS);
            EventBus.getDefault().post(event);
            //跳去物流
            getWuLiu();
            //下单成功，推送给商家
            getPush();
            Intent intent = new Intent(mContext, ShopOrderListActivityNew.class);
            intent.putExtra("tab", 2);
            startActivity(intent);
        } else if (type.equals("service_new_pay")) {
            Intent intent = new Intent(mContext, ServiceOrderListActivityNew.class);
            intent.putExtra("type", "pay_finish");
            startActivity(intent);
           // Sends the payment-success push for order_id after the service order list has been
           // started.
           new JpushPresenter().paySuccessJpush(order_id);

        } else if (type.equals("wuyeNew")) {
            EventBus.getDefault().post(new EventProperty());
            Intent intent = new Intent(mContext, PropertyPaymentActivity.class);
            // room_id is passed on so the property payment screen opens for the same room that was
            // just paid.
            intent.putExtra("room_id", room_id);
            startActivity(intent);
        } else if (type.equals("workorder_pay")) {
            // No screen is opened here; listeners get the work order id with back type 2 and
            // handle it themselves.
            EventBusWorkOrderModel eventBusModel = new EventBusWorkOrderModel();
            eventBusModel.setWork_id(order_id);
            eventBusModel.setEvent_back_type(2);
            EventBus.getDefault().post(eventBusModel);
        } else if (type.equals("charge_yx")){
            Intent intent  =  new Intent(mContext, ChargingActivity.class);
            intent.putExtra("jump_from","pay");
            intent.putExtra("id",order_id);
            startActivity(intent);
        } else if (type.equals("vip")){
            // The cached user is marked VIP and saved through UserSql before EventModelVip is
            // posted, so listeners that read the stored user already see the change.
            ModelUser user = BaseApplication.getUser_2();
            user.setIs_vip("1");
            UserSql.getInstance().updateObject(user);
            EventBus.getDefault().post(new EventModelVip());

        } else if(type.equals("charge_car")){
            Intent intent  =  new Intent(mContext, CarChargingActivity.class);
            intent.putExtra("id",order_id);
            startActivity(intent);
        }else if(type.equals("cz_card")){
            // Only an empty ModelCzCardList is posted, which works purely as a refresh signal for
            // its listeners.
            EventBus.getDefault().post(new ModelCzCardList());

        }
    }

    /**
     * Posts order_id to Url_info.distribution; both callbacks are empty, so the response and any
     * failure code are ignored while the activity finishes.
     */
    protected void getWuLiu() {
        new Url_info(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", order_id);
        MyOkHttp.get().post(Url_info.distribution, params
                .getParams(), new GsonCallback<BaseResp>() {

            @Override
            public void onSuccess(BaseResp response) {

            }

            @Override
            public void onFailure(int code) {
            }

        });
    }

    /**
     * 支付完调用推送
     */
    protected void getPush() {
        // Same pattern as getWuLiu, but aimed at Url_info.merchant_push; the result is not checked
        // and nothing is retried.
        new Url_info(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", order_id);
        MyOkHttp.get().post(Url_info.merchant_push, params
                .getParams(), new GsonCallback<BaseResp>() {

            @Override
            public void onSuccess(BaseResp response) {
            }

            @Override
            public void onFailure(int code) {
            }

        });
    }

}
