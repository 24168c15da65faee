/*
 * Each test builds a LockRig around a lock that advertises over the shadowed Bluetooth adapter,
 * starts a scan with "1234" and hands codes to unLock. It then polls with waitFor until
 * rig.result[0] is non-negative and checks the value that landed there. waitFor cannot tell an old
 * result from a new one, so a test that reuses a rig must reset the slot first. Robolectric runs
 * the tests, so where the scan has to run out, the main looper's clock is moved by hand. Every
 * test ends with release() on the helper.
 */
package com.welbefen;

import static com.welbefen.DoorRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.blelock.BleLockStandIn;

/** The results UnlockHelper gives besides an open door. */
@RunWith(RobolectricTestRunner.class)
public class UnlockRulesTest {

    @Test
    public void aLockThatRefusesGivesFailure() {
        LockRig rig = new LockRig(0x12, 0x34, 0);
        rig.helper.startBleScan("1234");
        rig.helper.unLock(new String[] {LockRig.CODE});
        waitFor(() -> rig.result[0] >= 0);
        assertEquals(0, rig.result[0]);
        rig.helper.release();
    }

    @Test
    public void onlyALockOfAnotherBuildingGivesMismatchAfterTheScan() {
        LockRig rig = new LockRig(0x56, 0x78, 1);
        rig.helper.startBleScan("1234");
        rig.helper.unLock(new String[] {LockRig.CODE});
        // Time is moved only after the lock has advertised at least once, so the scan has had a
        // chance to see it before the clock jumps.
        waitFor(() -> rig.lock.advertisements() > 0);
        // Moves the paused main looper's clock ten seconds ahead and runs what was posted for that
        // span, ending the scan without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> rig.result[0] >= 0);
        assertEquals(8, rig.result[0]);
        // The advertising lock must not have received a single frame.
        assertTrue(rig.lock.frames().isEmpty());
        rig.helper.release();
    }

    @Test
    public void aSuffixedCodeAtALockWithoutBuildingLeavesThePlainCodeForTheNextLock() {
        LockRig rig = new LockRig(0, 0, 1);
        rig.helper.startBleScan("1234");
        // The suffix is the same "1234" that the scan was started with.
        rig.helper.unLock(new String[] {LockRig.CODE + "1234"});
        waitFor(() -> rig.result[0] >= 0);
        assertEquals(1, rig.result[0]);

        BleLockStandIn next = BleLockStandIn.advertise(((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter(), "D0:00:00:00:00:02", 0x12, 0x34, 1);
        // Without this reset the old 1 would satisfy the next waitFor at once.
        rig.result[0] = -1;
        rig.helper.startBleScan("1234");
        rig.helper.unLock(new String[] {LockRig.CODE});
        waitFor(() -> rig.result[0] >= 0);
        assertEquals(1, rig.result[0]);
        // Exactly one frame reached the second lock.
        assertEquals(1, next.frames().size());
        rig.helper.release();
    }

    @Test
    public void noCodeGivesEmptyCodeAtOnce() {
        LockRig rig = new LockRig(0x12, 0x34, 1);
        // No scan is started here, so the result has to come without one.
        rig.helper.unLock(new String[0]);
        waitFor(() -> rig.result[0] >= 0);
        assertEquals(3, rig.result[0]);
        rig.helper.release();
    }
}
