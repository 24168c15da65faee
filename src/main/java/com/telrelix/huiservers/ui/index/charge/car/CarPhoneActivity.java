package com.telrelix.huiservers.ui.index.charge.car;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the charging service phone numbers, opened with "jump_type".
 */
public class CarPhoneActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("客服电话");
    }
}
