/*
 * Drives the property message list. A dot marks each unread row, and tapping a row marks that
 * message read and routes by kind. A bill opens the detail with its order id, a complaint opens
 * the request detail and a fee opens the payment screen with its room id. The clear action asks
 * for confirmation, then calls clearRead, after which a Message/get_list request is expected.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;
import com.telrelix.huiservers.ui.index.property.PropertyHomeNewJFActivity;
import com.telrelix.huiservers.ui.index.request.RequesDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class Gov14PropertyMessagesTest extends GovTest {

    @Test
    public void gov14_readsRoutesAndClearsMessages() {
        MessagePropertyListActivity screen = start(MessagePropertyListActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.dot).getVisibility());

        // Row 0 carries two ids: the detail screen gets order id o77, while the read call sends
        // message id 81.
        row(list, 0);
        Intent bill = started(screen);
        assertEquals(MessagePropertyDetailActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("o77", bill.getStringExtra("id"));
        assertTrue(awaitRequest("POST propertyMessage/messagea_read").contains("message_id=81"));
        // After the read, a new row view shows the dot as INVISIBLE, not GONE, so the row keeps
        // its layout.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.dot).getVisibility());
        row(list, 1);
        Intent complaint = started(screen);
        assertEquals(RequesDetailActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("15", complaint.getStringExtra("id"));
        row(list, 2);
        Intent fees = started(screen);
        assertEquals(PropertyHomeNewJFActivity.class.getName(), fees.getComponent().getClassName());
        assertEquals("21", fees.getStringExtra("room_id"));

        screen.findViewById(R.id.tv_right).performClick();
        // Clearing goes through a confirm dialog, and only its submit button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        awaitRequest("GET propertyMessage/clearRead");
        // request yields null while no matching line has been recorded, so this waits for the list
        // request that follows clearRead.
        waitUntil(() -> request("GET Message/get_list") != null);
    }
}
