/*
 * Opens the monitor home and waits until the gateway-cloud login (dologin) has been sent. It
 * checks that two devices are loaded and the home tab is active. Tapping device and set then
 * activates each tab in turn, hides the previous fragment, and the set tab loads alert_info.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** MON-1: the monitor home loads the devices, signs in at the gateway cloud and switches its three tabs. */
public class Mon1MonitorMainTest extends MonitorTest {

    @Test
    public void mon1_loadsSignsInAndSwitchesTabs() {
        MonitorMainActivity screen = monitorHome();
        // The home screen signs in at the gateway cloud on its own; the wait ends once dologin has
        // been recorded.
        waitUntil(() -> request("POST sdkapi/v1/dologin") != null);
        assertEquals(2, screen.getDeviceDataList().size());
        assertEquals(View.VISIBLE, screen.homeFrag.getView().findViewById(R.id.content).getVisibility());
        // The active tab is marked by its activated state, which the tab assertions below rely on.
        assertTrue(screen.findViewById(R.id.home).isActivated());

        screen.findViewById(R.id.device).performClick();
        waitUntil(() -> screen.deviceFrag.isVisible());
        assertTrue(screen.findViewById(R.id.device).isActivated());
        assertFalse(screen.findViewById(R.id.home).isActivated());
        assertTrue(screen.homeFrag.isHidden());

        screen.findViewById(R.id.set).performClick();
        // The set tab fetches alert_info when shown, so both conditions are awaited together.
        waitUntil(() -> screen.setFrag.isVisible() && request("GET Hardware/Custody/alert_info") != null);
        assertTrue(screen.deviceFrag.isHidden());
    }
}
