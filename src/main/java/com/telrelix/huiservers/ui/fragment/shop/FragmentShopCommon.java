package com.telrelix.huiservers.ui.fragment.shop;

import android.view.View;

import com.lzy.widget.HeaderScrollHelper;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.FragmentZYShopCommon;

/**
 * One hot category's goods under the mall home tabs: the own-shop category list, as the page that
 * the home's header pager scrolls with.
 */
public class FragmentShopCommon extends FragmentZYShopCommon implements HeaderScrollHelper.ScrollableContainer {

    @Override
    public View getScrollableView() {
        return getView() == null ? null : getView().findViewById(R.id.listView);
    }
}
