/*
 * Checks Bluetooth LE unlocking with UnlockHelper. On a LockRig whose lock answers 1, the helper
 * scans for house 1234, sends one unlock frame for the code and reports the lock's answer through
 * its listener. The test also checks the lead map the helper keeps for the found lock, then
 * releases the helper.
 */
package com.welbefen;

import static com.welbefen.DoorRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DOOR-4: UnlockHelper finds the lock of the building, sends the unlock frame and reports the lock's answer. */
@RunWith(RobolectricTestRunner.class)
public class Door4BleUnlockTest {

    @Test
    public void door4_bleUnlockSendsTheCodeAndReportsTheDoorOpened() {
        LockRig rig = new LockRig(0x12, 0x34, 1);
        rig.helper.startBleScan("1234");
        rig.helper.unLock(new String[] {LockRig.CODE});
        // result starts at -1, so any report, success or not, ends the wait.
        waitFor(() -> rig.result[0] >= 0);

        assertEquals(1, rig.result[0]);
        assertEquals(1, rig.lock.frames().size());
        // Exactly one frame must reach the lock, and it must equal these 18 bytes.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17}, rig.lock.frames().get(0));
        assertEquals("1234", rig.helper.getLead().get("housecode"));
        assertEquals("1", rig.helper.getLead().get("lead"));
        rig.helper.release();
    }
}
