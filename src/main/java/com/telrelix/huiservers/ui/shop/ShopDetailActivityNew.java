package com.telrelix.huiservers.ui.shop;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: a goods' detail page, opened with the goods id in "shop_id".
 */
public class ShopDetailActivityNew extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("商品详情");
    }
}
