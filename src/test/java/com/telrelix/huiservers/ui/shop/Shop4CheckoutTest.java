/*
 * Checks out goods from two merchants. The first pay tap is refused until every merchant has a
 * delivery option. After one option is chosen per row, the amounts are re-requested and the final
 * money and freight are checked. Submitting then posts the order with the address and a type field
 * per merchant, and opens UnifyPayActivity with the returned order id and price. pay and deliver
 * are the two steps the flow repeats.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.pay.UnifyPayActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import java.time.Duration;

/** SHOP-4: checkout of two merchants' goods: a delivery each (one a pickup point), then submit to the cashier. */
public class Shop4CheckoutTest extends ShopTest {

    /**
     * Two product lines, p_id 5 and p_id 8, each with a spec, price and quantity; the "all" extra
     * passes 100.00 on its own.
     */
    private static final String PRO = "[{\"p_id\":\"5\",\"tagid\":\"51\",\"price\":\"9.90\",\"number\":\"2\"},{\"p_id\":\"8\",\"tagid\":\"61\",\"price\":\"40.00\",\"number\":\"1\"}]";

    @Test
    public void shop4_chooseDeliveriesAndSubmit() {
        signIn();
        ConfirmOrderActivityNew screen = start(ConfirmOrderActivityNew.class, new Intent().putExtra("all", "100.00").putExtra("pro", PRO));
        // The contact name appearing marks the checkout data as loaded.
        waitUntil(() -> "张三".equals(text(screen, R.id.txt_name)));
        ListView merchants = screen.findViewById(R.id.list_order_group);
        assertEquals(2, merchants.getAdapter().getCount());
        // A first pay tap with no delivery chosen is refused with a toast.
        pay(screen);
        assertEquals("您有商品未选择配送方式", toast());

        // Merchant row 0 takes option 0, and row 1 takes option 1.
        deliver(merchants, 0, 0);
        deliver(merchants, 1, 1);
        // Waits for the set_order_amount request and for the final money to read ¥100.0.
        waitUntil(() -> request("POST shop/set_order_amount") != null && "¥100.0".equals(text(screen, R.id.txt_final_money)));
        assertEquals("+ ¥ 5.00", text(screen, R.id.tv_all_yunfei));

        pay(screen);
        waitUntil(() -> request("POST shop/submit_order ") != null);
        assertNotNull(request("POST shop/submit_order {address=幸福小区 1-101, address_id=31, contact=张三, mobile=13800000001"));
        // The type field holds one segment per merchant joined by "|": 81_1_5.00 and 82_2_0.00_71,
        // the second ending in 71.
        assertEquals(true, request("POST shop/submit_order ").contains("type=81_1_5.00|82_2_0.00_71"));
        // The cashier starts only after the order reply, so the test waits for a started activity.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent cashier = started(screen);
        assertEquals(UnifyPayActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier receives order id 9001 and price 100.0.
        assertEquals("9001", cashier.getStringExtra("o_id"));
        assertEquals("100.0", cashier.getStringExtra("price"));
    }

    /**
     * Advances the main looper by two seconds of clock before the tap, so tasks posted with delays
     * in that span run first.
     */
    private static void pay(ConfirmOrderActivityNew screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.lin_jiesuan).performClick();
    }

    /** Opens the delivery sheet of a merchant row, picks an option and confirms it. */
    private static void deliver(ListView merchants, int row, int option) {
        // Builds a fresh view for the merchant row and taps its delivery cell to open the sheet.
        merchants.getAdapter().getView(row, null, merchants).findViewById(R.id.peisongv).performClick();
        waitUntil(() -> dialogWith(R.id.confirm));
        Dialog sheet = dialog();
        ListView options = sheet.findViewById(R.id.list);
        // Picks the option through its contentv, then confirm closes the sheet with that choice.
        options.getAdapter().getView(option, null, options).findViewById(R.id.contentv).performClick();
        sheet.findViewById(R.id.confirm).performClick();
    }
}
