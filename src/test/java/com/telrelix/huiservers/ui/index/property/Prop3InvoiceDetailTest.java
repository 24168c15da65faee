/*
 * Drives the invoice detail screen for invoice 14 as type 1 and checks the rejected state's
 * status, step and progress texts and that the bottom bar shows. It then taps re-apply and starts
 * the application form from the intent the detail screen sent, so the form receives exactly the
 * order ids it was handed.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** PROP-3: a rejected invoice shows its status and latest step, and "re-apply" opens the application form for its order. */
public class Prop3InvoiceDetailTest extends PropertyTest {

    @Test
    public void prop3_aRejectedInvoiceCanBeReapplied() {
        InvoiceDetailActivity screen = start(InvoiceDetailActivity.class, new Intent().putExtra("id", "14").putExtra("type", 1));
        // The detail arrives after the screen starts, so the test waits on the status text before
        // reading any other field.
        waitUntil(() -> "已驳回".equals(text(screen, R.id.tvStatus)));
        assertEquals("申请驳回", text(screen, R.id.txt3));
        assertEquals("申请已驳回", text(screen, R.id.status_ing));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ry_bottom).getVisibility());
        screen.findViewById(R.id.check_cancel).performClick();
        Intent form = started(screen);
        assertEquals(AddInvoiceActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("M9", form.getStringExtra("fee_order_merge_id"));
        assertEquals("F9", form.getStringExtra("fee_order_id"));

        AddInvoiceActivity apply = start(AddInvoiceActivity.class, form);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ly_invoice_type).getVisibility());
    }
}
