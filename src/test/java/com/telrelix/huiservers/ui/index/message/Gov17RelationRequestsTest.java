/*
 * Checks the relation request list. Two requests load, and only the first shows its operation row.
 * Agreeing posts message id 51 with state 1, after which the row reads agreed and its buttons are
 * hidden.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov17RelationRequestsTest extends GovTest {

    @Test
    public void gov17_agreesToARequest() {
        MessageRelateListActivity screen = start(MessageRelateListActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("慧生活账号：13900000005", text(list.getAdapter().getView(0, null, list), R.id.tv_id));
        // Row 1 is shown without its operation row, so that request offers no buttons.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.oprate_v).getVisibility());

        // The click lands on a newly built row, so the listener the adapter attached must act on
        // the adapter's data.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_agree).performClick();
        String line = awaitRequest("POST pension/msg_audit");
        assertTrue(line, line.contains("m_id=51") && line.contains("state=1"));
        // The status changes only after the audit reply, so the test keeps building new row views
        // until one shows the agreed text.
        waitUntil(() -> "已同意".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_status)));
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.oprate_v).getVisibility());
    }
}
