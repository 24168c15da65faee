/*
 * Runs from the dashboard into box management. The dashboard's settings button passes the box id
 * from the loaded device info. Management then loads the version, cell count and number, renames
 * the box through the name editor's result, and unbinds the box after a confirmation. A rename
 * makes the dashboard reload its device info, and an unbind closes both screens.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** BOX-4: box management shows the box, renames it (the dashboard behind follows) and unbinds it. */
public class Box4BoxSetTest extends BoxTest {

    @Test
    public void box4_showsRenamesAndUnbindsTheBox() {
        BoxDetailActivity detail = start(BoxDetailActivity.class, "dn", "XMJY0001", "name", "爸爸的药盒");
        waitUntil(() -> "20".equals(text(detail, R.id.cell_remain)));
        click(detail, R.id.right);
        Intent open = started(detail);
        // Management is opened with the box id "11" taken from the loaded device info, not only
        // with the dn.
        assertEquals("11", open.getStringExtra("id"));

        BoxSetActivity screen = start(BoxSetActivity.class, "id", "11", "dn", "XMJY0001");
        waitUntil(() -> "V1.2.0".equals(text(screen, R.id.version)));
        assertEquals("28", text(screen, R.id.cell_num));
        assertEquals("XMJY0001", text(screen, R.id.box_no));

        click(screen, R.id.name_v);
        Intent edit = started(screen);
        assertEquals("爸爸的药盒", edit.getStringExtra("name"));
        // Notes how many requests exist before the rename, so that the later wait only counts
        // requests made after it.
        int loads = requests().size();
        // The editor's result is delivered straight to management as the answer to the edit
        // intent.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("name", "客厅药盒"));
        waitUntil(() -> "修改成功".equals(toast()));
        assertTrue(request("POST Hardware/MedicalKit/set_title").contains("title=客厅药盒"));
        // The dashboard behind reloads after the rename.
        waitUntil(() -> requests().subList(loads, requests().size()).stream().anyMatch(r -> r.startsWith("GET Hardware/MedicalKit/device_info")));

        click(screen, R.id.unbind);
        confirm();
        // The unbind is confirmed, and management finishes once the server answers.
        waitUntil(screen::isFinishing);
        assertEquals("解绑成功", toast());
        // The dashboard that opened management also finishes after the unbind.
        assertTrue(detail.isFinishing());
    }
}
