/*
 * Opens SelDeviceModelActivity and checks its title. The gas sensor row must start
 * GatewayListActivity with model SY05040 and finish itself. The gateway row must start
 * GatewayWiffActivity instead.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** MON-6: a sensor row opens the gateway picker with its model; the gateway row opens the Wi-Fi step. */
public class Mon6DeviceModelTest extends MonitorTest {

    @Test
    public void mon6_choosesTheModel() {
        SelDeviceModelActivity screen = start(SelDeviceModelActivity.class, null);
        assertEquals("选择设备型号", text(screen.getWindow().getDecorView(), R.id.title));
        // A sensor row hands its model on to the gateway picker and closes the model screen.
        screen.findViewById(R.id.gas).performClick();
        Intent next = started(screen);
        assertEquals(GatewayListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SY05040", next.getStringExtra("model"));
        assertTrue(screen.isFinishing());

        // A new screen is started because the first one has already finished.
        screen = start(SelDeviceModelActivity.class, null);
        screen.findViewById(R.id.gateway).performClick();
        assertEquals(GatewayWiffActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
