/*
 * Drives checkout through the remark screen and back. Tapping the remark field on the second
 * merchant row must start RemarkEditActivity, which is then started from that same intent. Its OK
 * result is fed back to checkout, and only the tapped row shows the remark. The typed text has
 * spaces around it, so the value on the row shows it was trimmed on the way.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** SHOP-6: a merchant's remark at checkout is written on the remark screen and shown on its row. */
public class Shop6OrderRemarkTest extends ShopTest {

    @Test
    public void shop6_theTrimmedRemarkComesBackToItsMerchant() {
        signIn();
        ConfirmOrderActivityNew checkout = start(ConfirmOrderActivityNew.class, new Intent().putExtra("all", "100.00").putExtra("pro", "[]"));
        // The merchant list is read only once the address name shows, so the wait covers the
        // screen's loading before any row is built.
        waitUntil(() -> "张三".equals(text(checkout, R.id.txt_name)));
        ListView merchants = checkout.findViewById(R.id.list_order_group);
        merchants.getAdapter().getView(1, null, merchants).findViewById(R.id.remarkv).performClick();
        Intent open = started(checkout);
        assertEquals(RemarkEditActivity.class.getName(), open.getComponent().getClassName());

        // The remark screen gets a copy of the intent checkout launched, so it receives exactly
        // the extras checkout put on it.
        RemarkEditActivity remark = start(RemarkEditActivity.class, new Intent(open));
        ((TextView) remark.findViewById(R.id.text)).setText("  放门口  ");
        remark.findViewById(R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());
        // Robolectric does not pass results between activities by itself, so checkout is handed
        // the remark screen's result by hand, with the launch intent so the request can be
        // matched.
        shadowOf(checkout).receiveResult(open, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("放门口", text(merchants.getAdapter().getView(1, null, merchants), R.id.remark));
        // Row 0 was never tapped, so it keeps its placeholder; this shows the remark goes only to
        // the merchant it came from.
        assertEquals("选填", text(merchants.getAdapter().getView(0, null, merchants), R.id.remark));
    }
}
