/*
 * Covers intercom branches beyond the main call: an unlock tapped before answering while the proxy
 * is set to refuse, a hang-up that comes from the proxy, and a live view opened without a device
 * number. The first two build a DoorRig and ring. The last runs without a rig.
 */
package com.welbefen;

import static com.welbefen.DoorRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrelix.huiservers.R;
import com.welbefen.call.ui.CallActivity;
import com.welbefen.call.ui.MonitorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The intercom's other branches: unlock before answering, a refused unlock, the door station hanging up, a live view without a device. */
@RunWith(DecoderTestRunner.class)
public class IntercomRulesTest {

    @Test
    public void unlockBeforeAnsweringAnswersFirstAndShowsARefusal() throws Exception {
        try (DoorRig rig = new DoorRig()) {
            // Set before ringing, so the proxy answers the unlock with status 0 and the screen
            // shows the failure toast.
            rig.proxy.setUnlockStatus(0);
            ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, rig.ring()).setup();
            screen.get().findViewById(R.id.unlock).performClick();
            waitFor(() -> "开锁失败".equals(ShadowToast.getTextOfLatestToast()));
            // The proxy's log must hold answer before unlock 0, showing that the screen answered
            // first.
            assertTrue(rig.proxy.lines().toString(), rig.proxy.lines().indexOf("answer") < rig.proxy.lines().indexOf("unlock 0"));
            screen.destroy();
        }
    }

    @Test
    public void theDoorStationHangingUpClosesTheCallScreen() throws Exception {
        try (DoorRig rig = new DoorRig()) {
            ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, rig.ring()).setup();
            // The hang-up comes from the proxy's side, and the screen must finish on its own.
            rig.proxy.hangUp();
            waitFor(() -> screen.get().isFinishing());
            screen.destroy();
        }
    }

    @Test
    public void aLiveViewWithoutADeviceNumberSaysSo() {
        // Built with no intent extras, so deviceNo is missing.
        ActivityController<MonitorActivity> screen = Robolectric.buildActivity(MonitorActivity.class).setup();
        assertEquals("未指定监视设备", ShadowToast.getTextOfLatestToast());
        screen.destroy();
    }
}
