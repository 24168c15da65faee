package com.telrelix.huiservers.ui.index.charge;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: an e-bike charge in progress, opened with "jump_from" and the order "id".
 */
public class ChargingActivity extends MyActivity {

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
