/*
 * Drives UnifyPayActivity through one unpaid payment of a property bill of 45.50. The test checks
 * the pay-type list request, taps the first type and confirms until unify_pay goes out, then takes
 * the screen through stop and restart as on return from the pay plugin. It then calls pass(500)
 * between checks until the screen finishes, and checks that confirm_order_payment was asked seven
 * times before the failed result opened.
 */
package com.telrelix.huiservers.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.property.PropertyTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * PROP-10: the cashier lists the pay types (one behind the footer), asks for the chosen type's pay data and
 * hands it to the pay plugin, which answers unpaid; back on the page it polls the payment until it gives up
 * and shows the failed result.
 */
public class Prop10CashierTest extends PropertyTest {

    @Test
    public void prop10_anUnpaidPaymentEndsOnTheFailedResult() {
        // The extras feed the requests checked below: community_id and company_id go to
        // payment_list, and o_id becomes orderId for unify_pay and id for the confirmation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnifyPayActivity.class).putExtra("o_id", "P101").putExtra("type", "wuyeNew")
                .putExtra("price", "45.50").putExtra("room_id", "7").putExtra("company_id", "2").putExtra("community_id", "3");
        ActivityController<UnifyPayActivity> controller = Robolectric.buildActivity(UnifyPayActivity.class, intent).setup();
        UnifyPayActivity screen = controller.get();
        ListView types = screen.findViewById(R.id.listview);
        // rowsOf leaves out the footer, so 2 counts the pay types in the list rows only.
        waitUntil(() -> rowsOf(types) == 2);
        assertEquals("POST pay/payment_list {community_id=3, company_id=2, orderType=xw, token=t1, tokenSecret=s1}", request("POST pay/payment_list"));
        // Row 0 is the type sent as payType wxpay, and the same choice appears as pay_type on the
        // result screen.
        types.performItemClick(null, 0, 0);
        // Confirm is tapped on every check, not just once, so the test does not depend on when the
        // screen first accepts the tap.
        waitUntil(() -> {
            screen.findViewById(R.id.tv_confirm).performClick();
            return request("GET pay/unify_pay") != null;
        });
        assertEquals("GET pay/unify_pay {channelType=1, orderId=P101, orderSource=1, orderType=5, payType=wxpay, token=t1, tokenSecret=s1}", request("GET pay/unify_pay"));
        pass(100);

        // Pausing, stopping and restarting brings the screen back to the front, which is what
        // starts the payment polling.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> {
            pass(500);
            return screen.isFinishing();
        });
        // Seven confirmation polls were made before the screen gave up.
        assertEquals(7, requests().stream().filter(l -> l.startsWith("POST pay/confirm_order_payment")).count());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnifyPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("result", true));
        assertEquals("微信支付", result.getStringExtra("pay_type"));
        assertTrue(request("POST pay/confirm_order_payment").contains("id=P101, token=t1, tokenSecret=s1, type=property"));
    }

    private static int rowsOf(ListView list) {
        // A missing adapter counts as zero rows, so the wait can start before the list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }
}
