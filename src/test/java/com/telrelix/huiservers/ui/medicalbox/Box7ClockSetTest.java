/*
 * Tests the single-alarm editor, which is given an alarm as a parsed ClockListItem together with
 * the dn. The first test adds a drug through the drug form, deletes the original drug and saves,
 * and the POST must hold only the new drug. The second test saves an alarm whose status is "2" and
 * checks that its time is still sent.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.util.GsonUtil;

import org.junit.Test;

/** BOX-7: one alarm's editor: its time, a drug added through the drug form, one deleted, then saved. */
public class Box7ClockSetTest extends BoxTest {

    @Test
    public void box7_editsTheAlarmAndItsDrugs() {
        // The alarm is parsed with the app's own GsonUtil, so the field mapping is the one the app
        // applies to this JSON.
        ClockListItem clock = GsonUtil.getGson().fromJson("{\"alarm_id\":\"2\",\"alarm_time\":\"20:30\",\"status\":\"1\","
                + "\"drugs\":[{\"drug_name\":\"降压药\",\"drug_amount\":\"2\"}]}", ClockListItem.class);
        ClockSetActivity screen = start(ClockSetActivity.class, "clock", clock, "dn", "XMJY0001");
        click(screen, R.id.add_medicine);
        // The drug form is only requested here. It is built separately below, and its result is
        // fed back as the answer to this intent.
        Intent add = started(screen);

        ClockAddMedicineActivity form = start(ClockAddMedicineActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText("钙片");
        click(form, R.id.confirm);
        // A drug with a name but no amount is refused with a toast.
        assertEquals("请输入每次服用数量", toast());
        ((TextView) form.findViewById(R.id.num)).setText("1");
        click(form, R.id.confirm);
        // Passing the form's result code and intent back adds the drug, so the list grows from 1
        // to 2.
        shadowOf(screen).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        ListView drugs = screen.findViewById(R.id.list);
        assertEquals(2, drugs.getAdapter().getCount());
        // Deleting row 0 removes the drug the alarm came with, leaving only the one that was
        // added.
        drugs.getAdapter().getView(0, null, drugs).findViewById(R.id.del).performClick();
        assertEquals(1, drugs.getAdapter().getCount());

        click(screen, R.id.right);
        // Saving closes the editor once set_alarm has been sent.
        waitUntil(screen::isFinishing);
        String sent = request("POST Hardware/MedicalKit/set_alarm");
        // The saved alarm keeps 20:30, includes the added drug and drops the deleted one.
        assertTrue(sent, sent.contains("alarm_time=20:30") && sent.contains("钙片") && !sent.contains("降压药"));
    }

    @Test
    public void anAlarmSwitchedOffKeepsItsTimeWhenSaved() {
        // This is the same alarm but with status "2". Saving it must still send its 20:30 time.
        ClockListItem clock = GsonUtil.getGson().fromJson("{\"alarm_id\":\"2\",\"alarm_time\":\"20:30\",\"status\":\"2\","
                + "\"drugs\":[{\"drug_name\":\"降压药\",\"drug_amount\":\"2\"}]}", ClockListItem.class);
        ClockSetActivity screen = start(ClockSetActivity.class, "clock", clock, "dn", "XMJY0001");
        click(screen, R.id.right);
        waitUntil(screen::isFinishing);
        String sent = request("POST Hardware/MedicalKit/set_alarm");
        assertTrue(sent, sent.contains("alarm_time=20:30"));
    }
}
