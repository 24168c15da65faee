/*
 * Checks the bill screen's title and that its title-bar button starts the payment history. The
 * history, started with that intent, must list four items.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov12PropertyBillTest extends GovTest {

    @Test
    public void gov12_opensPaymentHistoryFromTheBill() {
        ZwPropertyCommitActivity bill = start(ZwPropertyCommitActivity.class, null);
        assertEquals("缴费账单", text(bill, R.id.title));
        bill.findViewById(R.id.tv_right).performClick();
        Intent history = started(bill);
        assertEquals(ZwPropertyHistoryActivity.class.getName(), history.getComponent().getClassName());

        ZwPropertyHistoryActivity screen = start(ZwPropertyHistoryActivity.class, history);
        ListView list = screen.findViewById(R.id.listview);
        // The history is read right after start with no wait, so its items must be there when
        // start returns.
        assertEquals(1 + 3, list.getAdapter().getCount());
    }
}
