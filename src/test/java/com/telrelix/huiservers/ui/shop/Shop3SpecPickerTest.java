/*
 * From the own-shop list, tapping a row's cart icon opens a spec dialog with two specs. Selecting
 * spec 2 and raising its count sends a limit check and updates the total. Buying then closes the
 * dialog and starts ConfirmOrderActivityNew with the total and the chosen spec.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** SHOP-3: the cart icon of an own-shop goods opens its specs; more of one spec, then buy now. */
public class Shop3SpecPickerTest extends ShopTest {

    @Test
    public void shop3_pickASpecRaiseItsCountAndBuy() {
        signIn();
        ZiYingListActivity screen = start(ZiYingListActivity.class, null);
        waitUntil(() -> screen.findViewById(R.id.listView) != null && rows((ListView) screen.findViewById(R.id.listView)).getCount() == 2);
        ListView goods = screen.findViewById(R.id.listView);
        rows(goods).getView(0, null, goods).findViewById(R.id.iv_cart).performClick();
        // The spec dialog is recognised by its tv_goumai view.
        waitUntil(() -> dialogWith(R.id.tv_goumai));
        Dialog specs = dialog();
        ListView tags = specs.findViewById(R.id.list);
        assertEquals(2, tags.getAdapter().getCount());

        // ry_all selects spec row 1, then img_zheng_jia raises its count; the limit check is
        // posted with num=2 and tagid=52.
        tags.getAdapter().getView(1, null, tags).findViewById(R.id.ry_all).performClick();
        tags.getAdapter().getView(1, null, tags).findViewById(R.id.img_zheng_jia).performClick();
        // Waiting for "商品总价：90.0元，已减¥5.0" confirms that the count change was applied.
        waitUntil(() -> "商品总价：90.0元，已减¥5.0".equals(text(specs.getWindow().getDecorView(), R.id.tv_youhui_price)));
        assertNotNull(request("POST shop/shop_limit {num=2, p_id=5, tagid=52"));

        specs.findViewById(R.id.tv_goumai).performClick();
        waitUntil(() -> !specs.isShowing());
        Intent checkout = started(screen);
        assertEquals(ConfirmOrderActivityNew.class.getName(), checkout.getComponent().getClassName());
        // Checkout gets the total with two decimals and product JSON that holds the chosen tagid.
        assertEquals("90.00", checkout.getStringExtra("all"));
        assertTrue(checkout.getStringExtra("pro").contains("\"tagid\":\"52\""));
    }
}
