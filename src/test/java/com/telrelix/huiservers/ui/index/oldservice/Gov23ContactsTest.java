/*
 * Tests the elder contact list. open starts PhoneListActivity with jump_type 2 and par_uid 8 and
 * waits for two contacts; the add-contact test reuses it. The test deletes the first contact
 * through an action sheet and a confirm dialog, then saves. The save sends the remaining number
 * and name with type 2, and the screen closes.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class Gov23ContactsTest extends GovTest {

    static PhoneListActivity open() {
        PhoneListActivity screen = start(PhoneListActivity.class, new Intent().putExtra("jump_type", 2).putExtra("par_uid", "8"));
        ListView list = screen.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        return screen;
    }

    @Test
    public void gov23_deletesAContactAndSaves() {
        PhoneListActivity screen = open();
        assertTrue(request("GET pension/get_phl").contains("par_uid=8"));
        ListView list = screen.findViewById(R.id.list);
        assertEquals("女儿", text(list.getAdapter().getView(1, null, list), R.id.tv_name));

        // The row's icon opens an action sheet whose title shows the contact as name(phone).
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_click).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("大儿子(13900000011)", text(sheet.getWindow().getDecorView(), R.id.tv_title));
        sheet.findViewById(R.id.tv_delete).performClick();
        // The delete is confirmed a second time, and only then does the adapter drop the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals(1, list.getAdapter().getCount());

        // Saving is done by tv_right; the one contact left after the delete goes out in phl and
        // phl_cn.
        screen.findViewById(R.id.tv_right).performClick();
        String line = awaitRequest("GET pension/set_phl");
        assertTrue(line, line.contains("phl=13900000012") && line.contains("phl_cn=女儿") && line.contains("type=2"));
        waitUntil(screen::isFinishing);
    }
}
