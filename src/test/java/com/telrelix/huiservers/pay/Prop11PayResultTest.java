/*
 * Starts UnifyPayResultActivity directly with the extras the cashier passes, and checks what its
 * confirm button does after a paid and after a failed payment. The test object itself subscribes
 * to EventProperty only around the confirm tap and keeps the last event in told, so events posted
 * elsewhere are not caught.
 */
package com.telrelix.huiservers.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.property.PropertyPaymentActivity;
import com.telrelix.huiservers.ui.index.property.PropertyTest;
import com.telrelix.huiservers.ui.index.property.bean.EventProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** PROP-11: the result screen shows the outcome; a paid property bill tells the bill screens and opens the room's payments. */
public class Prop11PayResultTest extends PropertyTest {

    /**
     * The last EventProperty delivered while registered; null means the result screen posted none.
     */
    private EventProperty told;

    @Subscribe
    public void onEvent(EventProperty event) {
        told = event;
    }

    @Test
    public void prop11_aPaidPropertyBillRoutesToItsPayments() {
        UnifyPayResultActivity screen = start(UnifyPayResultActivity.class, new Intent().putExtra("result", true).putExtra("pay_type", "微信支付")
                .putExtra("price", "45.50").putExtra("coupon_price", "0").putExtra("type", "wuyeNew").putExtra("order_id", "P101").putExtra("room_id", "7"));
        assertEquals("支付成功", text(screen, R.id.tv_status));
        assertEquals("微信支付", text(screen, R.id.tv_pay_type));
        // Registered only around the click, and unregistered in finally, so a failing click does
        // not leave this test object on the shared bus.
        EventBus.getDefault().register(this);
        try {
            screen.findViewById(R.id.tv_confirm).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // told is checked after unregistering, so the event must have been delivered during the
        // click itself.
        assertTrue(told != null);
        Intent payments = started(screen);
        assertEquals(PropertyPaymentActivity.class.getName(), payments.getComponent().getClassName());
        // The room id from the extras travels on to the payments screen.
        assertEquals("7", payments.getStringExtra("room_id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void prop11_aFailedPaymentOnlyCloses() {
        // coupon_price is empty here instead of "0", and the screen still shows the failed status.
        UnifyPayResultActivity screen = start(UnifyPayResultActivity.class, new Intent().putExtra("result", false).putExtra("pay_type", "微信支付")
                .putExtra("price", "45.50").putExtra("coupon_price", "").putExtra("type", "wuyeNew").putExtra("order_id", "P101").putExtra("room_id", "7"));
        assertEquals("支付失败", text(screen, R.id.tv_status));
        screen.findViewById(R.id.tv_confirm).performClick();
        // A failed payment starts no other screen; confirm only closes this one.
        assertNull(started(screen));
        assertTrue(screen.isFinishing());
    }
}
