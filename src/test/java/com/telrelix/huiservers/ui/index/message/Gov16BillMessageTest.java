/*
 * Tests the bill message detail in two states. A paid order shows the paid block with payment
 * method, amount and order number. An unpaid order shows the unpaid block, whose confirm button
 * starts PropertyFrimOrderActivity with the bill id.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;
import com.telrelix.huiservers.ui.index.property.PropertyFrimOrderActivity;

import org.junit.Test;

public class Gov16BillMessageTest extends GovTest {

    @Test
    public void gov16_showsThePaidBillWithItsPaymentMethod() {
        MessagePropertyDetailActivity screen = start(MessagePropertyDetailActivity.class, new Intent().putExtra("id", "o77"));
        // The payment-type text stays empty until the details load, so the test waits on it before
        // reading any field.
        waitUntil(() -> !text(screen, R.id.t_pay_type).isEmpty());
        // The id extra is sent to the server as order_id.
        assertTrue(request("GET propertyMessage/propertyMessageDetails").contains("order_id=o77"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_is_pay).getVisibility());
        assertEquals("支付宝", text(screen, R.id.t_pay_type));
        assertEquals("20.00", text(screen, R.id.t_tk_price));
        assertEquals("M2026120501", text(screen, R.id.t_number));
    }

    @Test
    public void gov16_unpaidBillLeadsToPayment() {
        MessagePropertyDetailActivity screen = start(MessagePropertyDetailActivity.class, new Intent().putExtra("id", "o78"));
        // For o78 the unpaid block is the one that becomes visible, and its visibility serves as
        // the load signal.
        waitUntil(() -> screen.findViewById(R.id.ly_no_pay).getVisibility() == View.VISIBLE);
        assertEquals("停车费", text(screen, R.id.fee_name));
        screen.findViewById(R.id.confirm).performClick();
        Intent order = started(screen);
        assertEquals(PropertyFrimOrderActivity.class.getName(), order.getComponent().getClassName());
        // The payment screen is keyed by bill id b6 from the reply, not by order id o78.
        assertEquals("b6", order.getStringExtra("bill_id"));
    }
}
