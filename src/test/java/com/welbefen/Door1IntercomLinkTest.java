/*
 * Checks intercom call setup from start to finish with a DoorRig. Ringing pushes the house number,
 * and KeepAliveService then asks the API's ProxyServlet for the proxy address, registers the house
 * with the proxy and starts the call screen's intent. The test checks that intent's host, ports
 * and ssrc, and that the call screen stays open after setup. DecoderTestRunner runs it so the
 * native decoder is not stubbed out.
 */
package com.welbefen;

import static com.welbefen.DoorRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welbefen.call.ui.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** DOOR-1: a push makes KeepAliveService fetch the proxy address, register the house and open the call screen on the call. */
@RunWith(DecoderTestRunner.class)
public class Door1IntercomLinkTest {

    @Test
    public void door1_pushRegistersTheHouseAndTheCallOpensTheCallScreen() throws Exception {
        // try-with-resources closes the rig even when an assertion fails. Closing destroys the
        // service, stops both servers and clears the server property.
        try (DoorRig rig = new DoorRig()) {
            Intent call = rig.ring();

            assertTrue(rig.api.lines().toString(), rig.api.lines().contains("GET proxyserver/ProxyServlet {houseCode=" + DoorRig.HOUSE + "}"));
            // The test waits until the proxy has logged ack; only then is its first logged line
            // checked to be the register line.
            waitFor(() -> rig.proxy.lines().contains("ack"));
            assertEquals("register " + DoorRig.HOUSE, rig.proxy.lines().get(0));
            assertEquals("127.0.0.1", call.getStringExtra("HOST_IP"));
            assertEquals(rig.proxy.port(), call.getIntExtra("PORT", 0));
            // PORT and UDP_PORT must both equal the proxy's one port.
            assertEquals(rig.proxy.port(), call.getIntExtra("UDP_PORT", 0));
            assertEquals(0x5151, call.getIntExtra("ssrc", 0));
            // The intent must resolve, through the package manager, to CallActivity.
            assertEquals(CallActivity.class.getName(),
                    RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(call, 0).activityInfo.name);

            ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, call).setup();
            assertFalse(screen.get().isFinishing());
            screen.destroy();
        }
    }
}
