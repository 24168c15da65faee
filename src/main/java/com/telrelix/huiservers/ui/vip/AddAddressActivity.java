package com.telrelix.huiservers.ui.vip;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: adding a delivery address, opened with "jump_type".
 */
public class AddAddressActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("新增收货地址");
    }
}
