/*
 * Shows only the shared title bar: initView wires its back button and sets the title, and nothing
 * is loaded here.
 */
package com.telrelix.huiservers.ui.center.coupon;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the user's coupons.
 */
public class MyCouponListActivityNew extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("我的优惠券");
    }
}
