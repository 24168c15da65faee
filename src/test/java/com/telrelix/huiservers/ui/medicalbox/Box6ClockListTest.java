/*
 * Loads the alarm plan for a box and checks its drug count, validity period and three alarm rows.
 * The evening row shows its time and two drugs, and the unset row shows "--". Switching the
 * evening row on posts set_alarm with that alarm's id, status and drugs, and the screen then
 * fetches the plan again.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.SwitchButton;

import org.junit.Test;

/** BOX-6: the alarm plan lists the alarms with their drugs; a row's switch turns its alarm on. */
public class Box6ClockListTest extends BoxTest {

    @Test
    public void box6_listsTheAlarmsAndSwitchesOneOn() {
        ClockListActivity screen = start(ClockListActivity.class, "dn", "XMJY0001");
        // The medicine count filling in marks that the plan has loaded.
        waitUntil(() -> "8".equals(text(screen, R.id.medicine_num)));
        assertEquals("2025-01-01/2025-12-31", text(screen, R.id.valid_date));
        ListView list = screen.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so each row is checked on its own.
        View evening = list.getAdapter().getView(1, null, list);
        View unset = list.getAdapter().getView(2, null, list);
        assertEquals("20:30", ((TextView) evening.findViewById(R.id.time)).getText().toString());
        // An alarm with no time shows "--" and not an empty time.
        assertEquals("--", ((TextView) unset.findViewById(R.id.time)).getText().toString());
        assertEquals(2, ((ListView) evening.findViewById(R.id.medicine_list)).getAdapter().getCount());

        SwitchButton on = evening.findViewById(R.id.status);
        on.performClick();
        waitUntil(() -> "设置成功".equals(toast()));
        String sent = request("POST Hardware/MedicalKit/set_alarm");
        // The switch sends the whole alarm, including its drug names, together with status 1.
        assertTrue(sent, sent.contains("alarm_id=2") && sent.contains("status=1") && sent.contains("降压药"));
        // After a successful set, the plan is requested again to refresh the list.
        waitUntil(() -> request("GET Hardware/MedicalKit/get_plan") != null);
    }
}
