/*
 * Opens the own-shop goods list without signing in and waits for two category tabs and two goods
 * rows. Tapping the image of the sold-out row shows a toast, while the other row's image opens
 * ShopDetailActivityNew for product 5.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** SHOP-2: own-shop goods by category; a sold-out item does not open, another opens its detail. */
public class Shop2OwnShopGoodsTest extends ShopTest {

    @Test
    public void shop2_categoriesBecomeTabsAndGoodsOpenUnlessSoldOut() {
        ZiYingListActivity screen = start(ZiYingListActivity.class, null);
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        // The listView may not exist until the goods page is in the layout, so it is null-checked
        // before its rows are counted.
        waitUntil(() -> tabs.getTabCount() == 2 && screen.findViewById(R.id.listView) != null
                && rows((ListView) screen.findViewById(R.id.listView)).getCount() == 2);
        assertEquals("自营粮油", tabs.getTabAt(1).getText().toString());
        assertNotNull(request("GET shop/index_more {id=21, is_platform=1, p=1"));

        ListView list = screen.findViewById(R.id.listView);
        // Row 1 is the sold-out item, and tapping its image gives "商品已售罄".
        rows(list).getView(1, null, list).findViewById(R.id.img).performClick();
        assertEquals("商品已售罄", toast());
        // Row 0 opens its detail with shop_id 5.
        rows(list).getView(0, null, list).findViewById(R.id.img).performClick();
        Intent detail = started(screen);
        assertEquals(ShopDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("shop_id"));
    }
}
