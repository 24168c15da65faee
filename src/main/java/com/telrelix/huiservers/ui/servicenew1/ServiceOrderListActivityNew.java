package com.telrelix.huiservers.ui.servicenew1;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the service orders, opened with "type" = "pay_finish" after a payment.
 */
public class ServiceOrderListActivityNew extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("服务订单");
    }
}
