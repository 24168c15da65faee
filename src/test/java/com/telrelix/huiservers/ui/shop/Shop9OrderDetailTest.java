/*
 * Opens a shipped order's detail, which needs id, p_m_id and oid together. It checks the latest
 * tracking line and the express number, and that the track area opens a dialog with two entries.
 * Copying must put the express number on the system clipboard. Confirming receipt must send the
 * accept request, turn the status to done, and make the button offer a review.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** SHOP-9: a shipped order's detail: its tracking, the express number copied, then received and done. */
public class Shop9OrderDetailTest extends ShopTest {

    @Test
    public void shop9_trackCopyAndReceive() {
        signIn();
        ShopOrderDetailActivityNew screen = start(ShopOrderDetailActivityNew.class,
                new Intent().putExtra("id", "102").putExtra("p_m_id", "82").putExtra("oid", "1002"));
        // Waiting on the tracking line means the detail request has been answered before any field
        // is checked.
        waitUntil(() -> "骑手已取货".equals(text(screen, R.id.track_info)));
        assertEquals("SF123", text(screen, R.id.express_no));

        screen.findViewById(R.id.track_view).performClick();
        // The tracking dialog holds one row per tracking entry, two in this data.
        assertEquals(2, ((ListView) dialog().findViewById(R.id.list)).getAdapter().getCount());
        screen.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF123", clip.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("确认收货", text(screen, R.id.btn1));
        screen.findViewById(R.id.btn1).performClick();
        dialog().findViewById(R.id.submit).performClick();
        // The status changes only after the accept request has been answered, so the test polls
        // for it.
        waitUntil(() -> "已完成".equals(text(screen, R.id.tv_status)));
        assertNotNull(request("GET userCenter/order_accept {id=102, oid=1002, p_m_id=82"));
        assertEquals("立即评价", text(screen, R.id.btn1));
    }
}
