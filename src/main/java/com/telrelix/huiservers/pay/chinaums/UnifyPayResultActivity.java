/*
 * Shows the outcome of a payment using the intent extras "result", "price", "pay_type" and
 * "coupon_price". It sets a success or failure icon and text, and on success shows a coupon banner
 * when the coupon amount is above zero. Tapping that banner opens the coupon list. Point payments
 * ("shop_point") are shown with a points suffix and label, while other types show the raw price
 * and the pay_type string. The confirm button opens the point exchange record for point payments
 * and then closes this screen. Both tv_confirm and pay_type are assigned in initView, so
 * initListener relies on initView having run first.
 */
package com.telrelix.huiservers.pay.chinaums;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.center.coupon.MyCouponListActivityNew;
import com.telrelix.huiservers.ui.vip.PointExRecordActivity;

import java.math.BigDecimal;

public class UnifyPayResultActivity extends BaseActivity {

    private ImageView iv_status_img;
    private TextView tv_status;
    private TextView tv_price;
    private TextView tv_pay_type;
    private TextView tv_confirm;
    private TextView tv_tag;
    private TextView tv_coupon;
    private LinearLayout ly_coupon;
    private String pay_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already in place while the base class's
        // creation runs.
        isStatusBar=true;
        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_unify_pay_result;
    }

    @Override
    protected void initView() {
        iv_status_img = (ImageView) findViewById(R.id.iv_status_img);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_tag = (TextView) this.findViewById(R.id.tv_tag);
        tv_coupon=(TextView)findViewById(R.id.tv_coupon);
        ly_coupon=(LinearLayout)findViewById(R.id.ly_coupon);

        // A missing "result" extra defaults to false, so the screen then shows failure.
        boolean result = getIntent().getBooleanExtra("result",false);
        String price = getIntent().getStringExtra("price");
        pay_type = getIntent().getStringExtra("pay_type");
        String coupon=getIntent().getStringExtra("coupon_price");
        if(result){
            iv_status_img.setImageResource(R.mipmap.ic_success_pay);
            tv_status.setText("支付成功");
            //  支付成功弹出优惠券
            if(new BigDecimal(coupon).compareTo(BigDecimal.ZERO)==1){
                ly_coupon.setVisibility(View.VISIBLE);
                tv_coupon.setText("恭喜您获得价值¥"+coupon+"优惠券");
                ly_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext,MyCouponListActivityNew.class);
                        startActivity(intent);
                    }
                });
            }else{
                ly_coupon.setVisibility(View.GONE);
            }
        }else {
            // The failure branch leaves the coupon banner's visibility as the layout defines it.
            iv_status_img.setImageResource(R.mipmap.ic_fail_pay);
            tv_status.setText("支付失败");
        }
        // pay_type must be non-null here because equals is called on it. Example: "shop_point"
        // with price "200" shows "200积分" and hides the tag.
        if(pay_type.equals("shop_point")){
            tv_tag.setVisibility(View.GONE);
            tv_price.setText(price+"积分");
            tv_pay_type.setText("积分");
        }else{
            tv_price.setText(price);
            tv_tag.setVisibility(View.VISIBLE);
            tv_pay_type.setText(pay_type);
        }
    }



    @Override
    protected void initData() {

    }
    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initListener() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constant-first comparison means a null pay_type skips the record screen and
                // only finishes.
                if("shop_point".equals(pay_type)){
                    Intent intent=new Intent();
                    intent.setClass(mContext, PointExRecordActivity.class);
                    startActivity(intent);
                }

                // Runs on every tap, so the result screen also closes after the record screen is
                // started.
                finish();
            }
        });
    }
    @Override
    protected int getFragmentCotainerId() {
        // Returns 0, and initFragment is empty, because this screen adds no fragments of its own.
        return 0;
    }
    @Override
    protected void initFragment() {

    }
}
