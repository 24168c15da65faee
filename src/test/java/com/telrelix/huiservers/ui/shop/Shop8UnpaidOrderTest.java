/*
 * Opens the unpaid-order detail for order 1001 and checks its status and remaining-time line. It
 * then taps pay, which must start the cashier with the order's amount. Next it taps cancel, picks
 * the first reason in the dialog, and expects the screen to finish with a removal request that
 * carries that reason.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.pay.UnifyPayActivity;

import org.junit.Test;

/** SHOP-8: an unpaid order's detail counts down, goes to the cashier, and is cancelled with a reason. */
public class Shop8UnpaidOrderTest extends ShopTest {

    @Test
    public void shop8_payThenCancelTheUnpaidOrder() {
        signIn();
        ShopOrderDetailActivityDfk screen = start(ShopOrderDetailActivityDfk.class, new Intent().putExtra("oid", "1001"));
        // The order number appearing marks the detail as loaded; the status lines are read only
        // after it.
        waitUntil(() -> "SO1001".equals(text(screen, R.id.tv_order_num)));
        assertEquals("待付款", text(screen, R.id.tv_status));
        // Only the prefix is checked, because the remaining time depends on the clock.
        assertTrue(text(screen, R.id.tv_status_info).startsWith("支付剩余："));

        screen.findViewById(R.id.btn1).performClick();
        Intent cashier = started(screen);
        assertEquals(UnifyPayActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier receives the price as a string with two decimals, not as a number.
        assertEquals("24.80", cashier.getStringExtra("price"));

        screen.findViewById(R.id.btn2).performClick();
        waitUntil(() -> dialogWith(R.id.is_cart));
        Dialog reasons = dialog();
        ((ListView) reasons.findViewById(R.id.list)).performItemClick(null, 0, 0);
        reasons.findViewById(R.id.confirm).performClick();
        // Waiting for finishing shows that cancelling closes the detail instead of only refreshing
        // it.
        waitUntil(screen::isFinishing);
        assertNotNull(request("POST userCenter/set_remove {id=101, is_shopping_cart=1, oid=1001, remove_reason=不想要了"));
    }
}
