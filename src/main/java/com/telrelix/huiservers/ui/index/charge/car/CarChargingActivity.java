package com.telrelix.huiservers.ui.index.charge.car;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: a car charge in progress, opened with the order "id".
 */
public class CarChargingActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("充电中");
    }
}
