/*
 * Starts the unpaid orders of room 7 (company 2, community 3), waits until both orders have loaded
 * and presses pay on the second. That tap sends one POST with the order number and then starts the
 * confirmation screen. The test starts that screen from the sent intent and presses its button,
 * which hands the order and room data on to the cashier with type wuyeNew.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.pay.UnifyPayActivity;

import org.junit.Test;

/** PROP-5: a room's unpaid orders; "pay" fetches the order and confirms it, and the confirmation goes to the cashier. */
public class Prop5UnpaidBillsTest extends PropertyTest {

    @Test
    public void prop5_payAnOrderThroughItsConfirmation() {
        PropertyPayActivity screen = start(PropertyPayActivity.class, new Intent().putExtra("room_id", "7").putExtra("company_id", "2").putExtra("community_id", "3"));
        ListView list = screen.findViewById(R.id.listview);
        // The adapter can still be null before the first answer arrives, hence the null check
        // ahead of the count.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.bt_pay).performClick();
        // The confirmation starts only after the order request is answered, so the test waits for
        // a pending start before reading the request log.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("POST property/tobepaid_order_details {order_num=P101, token=t1, tokenSecret=s1}", request("POST property/tobepaid_order_details"));

        PropertyFrimOrderActivity confirm = start(PropertyFrimOrderActivity.class, started(screen));
        assertEquals("订单编号：P101", text(confirm, R.id.tv_order_number));
        assertEquals("¥45.50", text(confirm, R.id.tv_amount));
        confirm.findViewById(R.id.txt_btn).performClick();
        Intent cashier = started(confirm);
        assertEquals(UnifyPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("wuyeNew", cashier.getStringExtra("type"));
        assertEquals("P101", cashier.getStringExtra("o_id"));
        assertEquals("7", cashier.getStringExtra("room_id"));
        assertEquals("3", cashier.getStringExtra("community_id"));
    }

}
