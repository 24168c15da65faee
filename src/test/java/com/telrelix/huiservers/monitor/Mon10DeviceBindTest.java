/*
 * Drives DeviceBindActivity for a door sensor on gateway GW-0001. It loads three zones and two
 * user chips, picks a zone, adds a user through the input dialog, renames the sensor and saves.
 * Saving must post Hardware/Custody/binding_device with the chosen fields, show a toast, close the
 * screen and post exactly one DeviceEvent. The second test shows that an empty name is refused and
 * that leaving with back deletes the device from the gateway cloud.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Sensor;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** MON-10: a new sensor is named, given a user (one added here) and a zone, and bound. */
public class Mon10DeviceBindTest extends MonitorTest {
    /**
     * Collects every DeviceEvent seen while this instance is registered; the first test expects
     * exactly one.
     */
    final List<DeviceEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(DeviceEvent event) {
        events.add(event);
    }

    /**
     * Opens the bind screen for sensor dev-door-1 (model SY28013) on gateway GW-0001. It returns
     * once the zone grid has 3 entries and the user flow has 2 chips, so callers can click without
     * racing the loads.
     */
    private DeviceBindActivity bindSensor() {
        DeviceBindActivity screen = start(DeviceBindActivity.class, new Intent()
                .putExtra("sensor", new Sensor("dev-door-1", "SY28013")).putExtra("gwid", "GW-0001"));
        GridView zones = screen.findViewById(R.id.zone_list);
        TagFlowLayout users = screen.findViewById(R.id.user_flow);
        waitUntil(() -> zones.getAdapter().getCount() == 3 && users.getChildCount() == 2);
        return screen;
    }

    @Test
    public void mon10_namesAndBindsASensor() {
        EventBus.getDefault().register(this);
        DeviceBindActivity screen = bindSensor();
        // The name field starts with the model's default name before the user edits it.
        assertEquals("MESH门磁传感器", text(screen.getWindow().getDecorView(), R.id.device_name));
        assertEquals("张奶奶|李爷爷", texts(screen.findViewById(R.id.user_flow)));
        GridView zones = screen.findViewById(R.id.zone_list);
        // Position 1 of the zone grid is the zone that shows up in the binding request as
        // action=卧室 with action_id=2.
        zones.performItemClick(null, 1, 1);

        screen.findViewById(R.id.add_user).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Confirming with an empty name must only show the name-required toast; the dialog stays
        // usable for the second confirm.
        input.findViewById(R.id.confirm).performClick();
        assertEquals("请输入使用者名称", toast());
        ((EditText) input.findViewById(R.id.name)).setText("王阿姨");
        input.findViewById(R.id.confirm).performClick();
        // A count of 2 user_list requests (the initial load plus one after the add) shows the list
        // is fetched again once the new user is saved.
        waitUntil(() -> requests().stream().filter(l -> l.startsWith("GET Hardware/Custody/user_list")).count() == 2);

        ((EditText) screen.findViewById(R.id.device_name)).setText("大门门磁");
        // Saving binds the sensor and finishes the screen; the wait on isFinishing is what lets
        // the request log be read afterwards.
        screen.findViewById(R.id.save).performClick();
        waitUntil(screen::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("绑定成功", toast());
        String binding = request("POST Hardware/Custody/binding_device");
        // The binding request must carry the zone, the device id, the gateway id and the model
        // from the intent extras.
        assertTrue(binding, binding.contains("{action=卧室, action_id=2, deviceid=dev-door-1, gwid=GW-0001, model=SY28013, "));
        assertTrue(binding, binding.endsWith("title=大门门磁, type=2, user_id=1}"));
        // Exactly one DeviceEvent, posted for the successful binding.
        assertEquals(1, events.size());
    }

    @Test
    public void backUnbindsTheNewDeviceFromTheCloud() throws Exception {
        // The back path talks to the gateway cloud, so the SDK must be signed in first.
        sdkSignedIn();
        DeviceBindActivity screen = bindSensor();
        ((EditText) screen.findViewById(R.id.device_name)).setText("");
        screen.findViewById(R.id.save).performClick();
        assertEquals("设备名称不能为空", toast());
        screen.findViewById(R.id.back).performClick();
        waitUntil(screen::isFinishing);
        // Leaving with back removes the unbound device from the gateway cloud through deldev,
        // keyed by its device id.
        assertTrue(request("POST sdkapi/v1/deldev").endsWith("{devId=dev-door-1}"));
    }
}
