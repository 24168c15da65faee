/*
 * Prepares a host with location granted, GPS on and three scanned networks, two named with the
 * XMJY prefix, and HomeNet as the current Wi-Fi. The device screen lists those two, and tapping
 * row 1 moves the radio check there. Pressing next, joining the box network and calling every
 * registered network callback makes the screen start the manual set-up with the home SSID, which
 * then sends network and password over TCP and finishes.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowScanResult;

import standin.box.BoxStandIn;

/** BOX-12: the manual set-up lists the boxes' access points, joins one and sends the home network over TCP. */
public class Box12ManualSetupTest extends BoxTest {

    @Test
    public void box12_manualSetupJoinsTheBoxAndSendsTheHomeNetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // All host state is set before the screen starts, because its list is read right after
        // start with no wait.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("XMJY-A1B2", "5c:cf:7f:12:34:56", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK]", -40, 2437),
                ShadowScanResult.newInstance("XMJY-C3D4", "5c:cf:7f:65:43:21", "[WPA2-PSK]", -70, 2462)));
        wifi("HomeNet");
        NetConfigDeviceActivity device = start(NetConfigDeviceActivity.class);
        ListView list = device.findViewById(R.id.listview);
        // Only the XMJY networks are listed, in scan order, so HomeNet is left out.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("XMJY-A1B2", ((ConnectBean) list.getAdapter().getItem(0)).getSsid());
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Idles the main looper so the rows are redrawn after the tap before their radio buttons
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.check)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.check)).isChecked());

        click(device, R.id.next);
        // The host joins the box's access point.
        wifi("XMJY-C3D4");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Copied before iterating, so a callback that unregisters itself in onAvailable cannot
        // disturb the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
        Intent next = started(device);
        assertEquals(NetConfigManualActivity.class.getName(), next.getComponent().getClassName());
        // The SSID passed on is the home network read before the switch to the box network.
        assertEquals("HomeNet", next.getStringExtra("ssid"));

        BoxStandIn box = BoxStandIn.start("127.0.0.1");
        try {
            // Started with the device screen's intent, from which the SSID field is filled.
            NetConfigManualActivity manual = Robolectric.buildActivity(NetConfigManualActivity.class, next).setup().get();
            assertEquals("HomeNet", text(manual, R.id.netssid));
            ((TextView) manual.findViewById(R.id.pwd)).setText("secret12");
            click(manual, R.id.start_config);
            waitUntil(manual::isFinishing);
            assertTrue(toast().startsWith("WiFi账号及密码成功发送至设备"));
            assertTrue(box.lines().contains("manual set-up: network \"HomeNet\" password \"secret12\""));
        } finally {
            box.stop();
        }
    }
}
