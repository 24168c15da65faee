/*
 * Opens DeviceInfoActivity for one device and checks its title and its two alert rows. The alert
 * log must be requested with the device's id and page 1. Tapping settings must open
 * DeviceSetActivity carrying the same device.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Device;

import org.junit.Test;

import java.util.Arrays;

/** MON-11: a device's alert log, and its settings one tap away. */
public class Mon11DeviceInfoTest extends MonitorTest {

    @Test
    public void mon11_showsTheAlertLog() {
        // bean() builds the Device from a lenient JSON text; id 12 is the server record id, and
        // deviceid is the cloud id.
        Device door = bean("{id:'12',title:'大门门磁',model:'SY28013',type:'2',deviceid:'dev-door-1'}", Device.class);
        DeviceInfoActivity screen = start(DeviceInfoActivity.class, new Intent().putExtra("device", door));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("大门门磁", text(screen.getWindow().getDecorView(), R.id.title));
        assertEquals(Arrays.asList("2026-12-18 09:30 门已打开", "2026-12-17 21:05 门已打开"), rows(list));
        // The log is requested by the record id (12), not by deviceid, starting at page p=1.
        assertEquals("GET Hardware/Custody/device_alert {id=12, p=1}", request("GET Hardware/Custody/device_alert"));

        screen.findViewById(R.id.set).performClick();
        Intent set = started(screen);
        assertEquals(DeviceSetActivity.class.getName(), set.getComponent().getClassName());
        // The settings screen receives the same Device, checked through its id.
        assertEquals("12", ((Device) set.getSerializableExtra("device")).getId());
    }
}
