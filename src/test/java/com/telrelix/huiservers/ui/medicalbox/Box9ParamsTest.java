/*
 * Loads a box's parameters and checks the shown volume, date and time formats and the
 * do-not-disturb state. The volume editor is built from the intent the screen started; picking the
 * first option sends set_voice, returns the option's label and makes the screen reload. The
 * do-not-disturb editor receives the current start time, and toggling and saving sends the unfazed
 * request.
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

/** BOX-9: device parameters are shown, the volume editor sets one, do-not-disturb is switched off. */
public class Box9ParamsTest extends BoxTest {

    @Test
    public void box9_showsAndSetsTheParameters() {
        ParamSetActivity screen = start(ParamSetActivity.class, "dn", "XMJY0001");
        // The volume label filling in marks that the parameters have loaded.
        waitUntil(() -> "中".equals(text(screen, R.id.volume)));
        assertEquals("年-月-日", text(screen, R.id.date_format));
        assertEquals("24小时", text(screen, R.id.time_format));
        assertEquals("开", text(screen, R.id.unfazed));

        click(screen, R.id.volume_set);
        Intent volume = started(screen);
        // Each editor is built from the intent the parameter screen sent, so it starts from the
        // values the screen passed in.
        ParamVolumeActivity editor = Robolectric.buildActivity(ParamVolumeActivity.class, volume).setup().get();
        // The first option sends volume=1 right away and finishes with "大" as its label.
        click(editor, R.id.format1);
        waitUntil(editor::isFinishing);
        assertTrue(request("GET Hardware/MedicalKit/set_voice").contains("volume=1"));
        assertEquals("大", shadowOf(editor).getResultIntent().getStringExtra("format_str"));
        // Handing the result back makes the parameter screen fetch get_information again.
        shadowOf(screen).receiveResult(volume, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> request("GET Hardware/MedicalKit/get_information") != null);

        click(screen, R.id.unfazed_set);
        Intent unfazed = started(screen);
        // The editor gets the current start time from the loaded parameters.
        assertEquals("22:00", unfazed.getStringExtra("start_time"));
        ParamUnfazedActivity dnd = Robolectric.buildActivity(ParamUnfazedActivity.class, unfazed).setup().get();
        click(dnd, R.id.custom_date);
        click(dnd, R.id.save);
        waitUntil(dnd::isFinishing);
        // The toggle and save send unfazed_switch=1, and the editor then closes.
        assertTrue(request("GET Hardware/MedicalKit/unfazed").contains("unfazed_switch=1"));
    }
}
