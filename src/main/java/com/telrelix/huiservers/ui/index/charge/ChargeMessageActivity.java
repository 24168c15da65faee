package com.telrelix.huiservers.ui.index.charge;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the e-bike charging messages, opened from the charging map.
 */
public class ChargeMessageActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("充电消息");
    }
}
