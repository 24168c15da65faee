/*
 * Prepares a phone for Bluetooth LE unlocking. It turns on the LE feature, grants the scan and
 * connect permissions and enables the adapter. It then puts a lock on the air with the given
 * building bytes and answer, and builds an UnlockHelper on a plain activity, with the helper's
 * result written to result[0]. All these steps come before init, which the constructor asserts
 * returns true.
 */
package com.welbefen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.welbefen.opendoor.UnlockHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.blelock.BleLockStandIn;

/** A phone with Bluetooth LE switched on, a lock stand-in on the air and an UnlockHelper reporting into result[0]. */
class LockRig {
    static final String CODE = "AQIDBAUGBwgJCgsMDQ4PEBE";
    /**
     * Holds -1 until the helper reports. It is a one-element array so the listener lambda can
     * write to it.
     */
    final int[] result = {-1};
    final UnlockHelper helper;
    final BleLockStandIn lock;

    LockRig(int building0, int building1, int answer) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The lock advertises at a fixed address with the two building bytes and replies with
        // answer to an unlock.
        lock = BleLockStandIn.advertise(adapter, "D0:00:00:00:00:01", building0, building1, answer);
        helper = new UnlockHelper(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(helper.init());
        helper.setOnUnlockListener(r -> result[0] = r);
    }
}
