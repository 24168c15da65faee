/*
 * Starts MainActivity, waits for the mall tabs and the first tab's goods request, then checks the
 * second tab's label, the two grid cells and the visible cart badge. Tapping the second discount
 * image must open ShopDetailActivityNew for product 6.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** SHOP-1: the mall home tab with its categories, hot tabs, discount row and cart badge. */
public class Shop1MallHomeTest extends ShopTest {

    @Test
    public void shop1_homeShowsTheIndexAndTheFirstTabsGoods() {
        signIn();
        // setupActivity takes the host through create, start and resume before the checks.
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = host.findViewById(R.id.tl_tab);
        // Waits for both the two tabs and the request for the first tab's goods.
        waitUntil(() -> tabs.getTabCount() == 2 && request("GET shop/index_more") != null);
        assertEquals("日用", tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((GridView) host.findViewById(R.id.gridview_shop)).getAdapter().getCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.txt_shop_num).getVisibility());
        // The expected text has no closing brace, so other parameters may follow p=1 and still
        // match.
        assertNotNull(request("GET shop/index_more {id=11, is_platform=1, p=1"));

        ViewGroup discounts = host.findViewById(R.id.ll_youxuan_img_root);
        // The second discount image opens product 6.
        discounts.getChildAt(1).performClick();
        Intent detail = started(host);
        assertEquals(ShopDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("shop_id"));
    }
}
