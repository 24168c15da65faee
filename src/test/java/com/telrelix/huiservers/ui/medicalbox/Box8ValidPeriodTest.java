/*
 * Opens the validity editor from the loaded plan screen. The editor must show the plan's start and
 * end dates. Toggling to long-term and saving returns always_use "1". Handing that result back to
 * the plan relabels it as long-term and posts set_plan.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** BOX-8: the validity editor opens on the plan's period, and turning it to long-term saves the plan. */
public class Box8ValidPeriodTest extends BoxTest {

    @Test
    public void box8_showsThePeriodAndSavesLongTerm() {
        ClockListActivity plan = start(ClockListActivity.class, "dn", "XMJY0001");
        // The medicine count marks that the plan, including its period, has loaded before the
        // editor is opened.
        waitUntil(() -> "8".equals(text(plan, R.id.medicine_num)));
        click(plan, R.id.valid_set);
        Intent open = started(plan);

        // The editor is built from the exact intent the plan screen started, so it opens on the
        // period the plan passed in.
        ClockSetDateActivity screen = Robolectric.buildActivity(ClockSetDateActivity.class, open).setup().get();
        assertEquals("2025-01-01", text(screen, R.id.start_date));
        assertEquals("2025-12-31", text(screen, R.id.end_date));
        // The toggle switches to long-term, and saving sets always_use "1" in the result.
        click(screen, R.id.custom_date);
        click(screen, R.id.save);
        assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("always_use"));

        // The editor's result is fed to the plan as the answer to its own intent, which updates
        // the label and triggers set_plan.
        shadowOf(plan).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("长期有效", text(plan, R.id.valid_date));
        waitUntil(() -> request("POST Hardware/MedicalKit/set_plan") != null);
        assertTrue(request("POST Hardware/MedicalKit/set_plan").contains("always_use=1"));
    }
}
