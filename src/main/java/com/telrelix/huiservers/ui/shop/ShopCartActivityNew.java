/*
 * Shows only the shared title bar layout, with a back button and the title 购物车 (shopping cart);
 * this class loads no cart data of its own.
 */
package com.telrelix.huiservers.ui.shop;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the shopping cart.
 */
public class ShopCartActivityNew extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("购物车");
    }
}
