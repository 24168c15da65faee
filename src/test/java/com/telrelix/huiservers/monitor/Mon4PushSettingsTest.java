/*
 * Opens the set tab and checks that the five push switches match the server's flags. Loading those
 * flags must not send set_alert. Only a tap on the call switch sends set_alert with call_push=1
 * and shows the success toast.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** MON-4: the push settings show the server's flags and send the one switched. */
public class Mon4PushSettingsTest extends MonitorTest {

    @Test
    public void mon4_switchesMirrorAndSetFlags() {
        MonitorMainActivity screen = monitorHome();
        screen.findViewById(R.id.set).performClick();
        waitUntil(() -> screen.setFrag.isVisible());
        View tab = screen.setFrag.getView();
        SwitchCompat call = tab.findViewById(R.id.call_toggle);
        // The AI switch turning on shows the flags have arrived; the other switches are read only
        // after this wait.
        waitUntil(() -> ((SwitchCompat) tab.findViewById(R.id.ai_toggle)).isChecked());
        assertFalse(call.isChecked());
        assertTrue(((SwitchCompat) tab.findViewById(R.id.water_toggle)).isChecked());
        assertFalse(((SwitchCompat) tab.findViewById(R.id.smoke_toggle)).isChecked());
        assertTrue(((SwitchCompat) tab.findViewById(R.id.gas_toggle)).isChecked());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.setv).getVisibility());

        // Filling the switches from the server must not be sent back as a change.
        assertNull(request("GET Hardware/Custody/set_alert"));
        // The switch is set to pressed before the click, as a finger touch would leave it; the
        // click then turns the call flag on.
        call.setPressed(true);
        call.performClick();
        waitUntil(() -> "设置成功".equals(toast()));
        // The change is sent as call_push=1 for the call switch that was tapped.
        assertTrue(request("GET Hardware/Custody/set_alert"), request("GET Hardware/Custody/set_alert").contains("call_push=1"));
    }
}
