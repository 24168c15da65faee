package com.telrelix.huiservers.ui.shop;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the goods search, opened with the search kind in "type".
 */
public class SearchShopActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("搜索");
    }
}
