/*
 * Opens SensorAddActivity on gateway GW-0001 with a sensor model and follows what the screen sends
 * to the gateway cloud and where it goes next. Both tests sign in to the cloud with sdkSignedIn
 * first, since pairing runs through the SDK account. The pair helper builds the screen with
 * Robolectric directly instead of MonitorTest.start, so it is not closed after the test and each
 * test destroys it itself.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Sensor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** MON-9: a sensor is paired through the gateway; one the cloud already knows is reset instead. */
public class Mon9SensorPairingTest extends MonitorTest {

    /**
     * Both cases pair through the same gateway, so only the model differs between them.
     */
    private ActivityController<SensorAddActivity> pair(String model) {
        return Robolectric.buildActivity(SensorAddActivity.class, new Intent()
                .putExtra("gwid", "GW-0001").putExtra("deviceId", "dev-gw-1").putExtra("model", model)).setup();
    }

    @Test
    public void mon9_pairsADoorSensor() throws Exception {
        sdkSignedIn();
        ActivityController<SensorAddActivity> screen = pair("SY28013");
        // The test waits for a started screen instead of a fixed time, because the cloud answers
        // come back asynchronously.
        waitUntil(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        screen.destroy();
        // The request carries the gateway's device id and the new model; the sensor's own id
        // appears only in the Sensor handed to the bind screen.
        assertEquals("POST sdkapi/v1/adddevauto {devId=dev-gw-1, devModel=SY28013}", request("POST sdkapi/v1/adddevauto"));
        Intent bind = started(screen.get());
        assertEquals(DeviceBindActivity.class.getName(), bind.getComponent().getClassName());
        Sensor sensor = (Sensor) bind.getSerializableExtra("sensor");
        assertEquals("dev-door-1 SY28013 GW-0001", sensor.getDeviceId() + " " + sensor.getModel() + " " + bind.getStringExtra("gwid"));
    }

    @Test
    public void knownSensorIsResetOnEveryGateway() throws Exception {
        sdkSignedIn();
        ActivityController<SensorAddActivity> screen = pair("SY28012");
        // Both conditions are awaited together: the retry button's text changing and two deldev
        // calls for the known sensor, one per gateway it is reset on.
        waitUntil(() -> "确定".equals(text(screen.get().getWindow().getDecorView(), R.id.retry))
                && requests().stream().filter(l -> l.startsWith("POST sdkapi/v1/deldev {devId=dev-red-")).count() == 2);
        assertEquals("已为您重置该设备的，请退出后重试", toast());
        // In this state the retry button closes the screen instead of pairing again.
        screen.get().findViewById(R.id.retry).performClick();
        assertEquals(true, screen.get().isFinishing());
        screen.destroy();
    }
}
