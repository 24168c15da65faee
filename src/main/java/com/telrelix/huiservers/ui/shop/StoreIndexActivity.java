package com.telrelix.huiservers.ui.shop;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: a store's home page, opened with the merchant id in "id".
 */
public class StoreIndexActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("店铺首页");
    }
}
