/*
 * Drives the box dashboard for two boxes that the BoxTest set-up serves. For the first box it
 * checks the loaded remaining cells, validity, next alarm and drug rows, then confirms an early
 * take and inspects the POST it sent. The second box loads with long-term validity, and its alarm
 * button only toasts that the device is offline.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** BOX-2: the box dashboard shows its state, next alarm and drugs, and takes medicine early. */
public class Box2BoxDetailTest extends BoxTest {

    @Test
    public void box2_dashboardShowsTheBoxAndTakesMedicineEarly() {
        BoxDetailActivity screen = start(BoxDetailActivity.class, "dn", "XMJY0001", "name", "爸爸的药盒");
        // The remaining-cell count filling in marks the end of the asynchronous load, so the
        // assertions after it read settled views.
        waitUntil(() -> "20".equals(text(screen, R.id.cell_remain)));
        assertEquals("01-01-12-31", text(screen, R.id.valid_date));
        assertEquals("08:00", text(screen, R.id.next_time));
        assertEquals(2, ((ListView) screen.findViewById(R.id.drug_list)).getAdapter().getCount());

        click(screen, R.id.take);
        // The take goes through a confirmation dialog, which confirm() accepts before the toast
        // and the take_drug POST are awaited.
        confirm();
        waitUntil(() -> "已通知药盒出药".equals(toast()));
        assertTrue(request("POST Hardware/MedicalKit/take_drug").contains("dn=XMJY0001"));

        BoxDetailActivity offline = start(BoxDetailActivity.class, "dn", "XMJY0002", "name", "妈妈的药盒");
        // The second box's remaining cells are not checked, so its long-term validity label is
        // what shows that it has loaded.
        waitUntil(() -> "长期有效".equals(text(offline, R.id.valid_date)));
        click(offline, R.id.clock_set);
        assertEquals("设备离线", toast());
    }
}
