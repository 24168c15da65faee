/*
 * Starts a box listener on the loopback address, reports HomeNet as the current Wi-Fi and runs the
 * quick set-up with a password containing a space. The button's text changes while the set-up
 * runs. The screen finishes with a success toast, and the box's log holds the name and password as
 * received.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

import standin.box.BoxStandIn;

/** BOX-11: the quick set-up broadcasts the home network's name and password; the box answers with the seed. */
public class Box11QuickSetupTest extends BoxTest {

    @Test
    public void box11_quickSetupHandsTheHomeNetworkToTheBox() throws Exception {
        BoxStandIn box = BoxStandIn.start("127.0.0.1");
        try {
            wifi("HomeNet");
            NetConfigQuickActivity screen = start(NetConfigQuickActivity.class);
            assertEquals("HomeNet", text(screen, R.id.netssid));
            ((TextView) screen.findViewById(R.id.pwd)).setText("secret 12");
            click(screen, R.id.quick_config);
            assertEquals("取消", text(screen, R.id.quick_config));
            waitUntil(screen::isFinishing);
            assertEquals("配网成功", toast());
            assertTrue(box.lines().contains("quick set-up: network \"HomeNet\" password \"secret 12\""));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the listener running for
            // later tests.
            box.stop();
        }
    }
}
