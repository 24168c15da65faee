/*
 * Opens the same rejected invoice as PROP-3 and taps its progress row. It starts the status screen
 * from the intent that tap sent, then checks the step list's size and row 1's content text.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** PROP-4: the detail's progress line opens the list of all its steps. */
public class Prop4InvoiceProgressTest extends PropertyTest {

    @Test
    public void prop4_progressListsEveryStep() {
        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, new Intent().putExtra("id", "14").putExtra("type", 1));
        waitUntil(() -> "申请已驳回".equals(text(detail, R.id.status_ing)));
        detail.findViewById(R.id.ly_click).performClick();
        InvoiceStatusActicity screen = start(InvoiceStatusActicity.class, started(detail));
        ListView steps = screen.findViewById(R.id.mListView);
        assertEquals(2, steps.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so the check does not depend on
        // which rows the list has laid out.
        View second = steps.getAdapter().getView(1, null, steps);
        assertEquals("已提交申请", ((TextView) second.findViewById(R.id.tv_content)).getText().toString());
    }
}
