/*
 * Walks DeviceSetActivity for a gateway. It checks the loaded fields, renames through
 * BoxEditNameActivity and moves the gateway to another zone through ZoneListActivity. Each of
 * those changes sends device_edit and posts a DeviceEvent. It then confirms the delete: the
 * gateway's two sensors and the gateway itself are removed from the cloud before the server's
 * device_del, and a third event follows.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Device;
import com.telrelix.huiservers.ui.medicalbox.BoxEditNameActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** MON-12: a gateway's settings: renamed, moved to another zone, then deleted with its sensors. */
public class Mon12DeviceSetTest extends MonitorTest {
    /**
     * Counts DeviceEvents while registered: one after the rename, two after the zone move, three
     * after the delete.
     */
    final List<DeviceEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(DeviceEvent event) {
        events.add(event);
    }

    @Test
    public void mon12_renameZoneAndDelete() throws Exception {
        sdkSignedIn();
        EventBus.getDefault().register(this);
        Device gateway = bean("{id:'11',title:'客厅网关',model:'SY25009',type:'1',deviceid:'dev-gw-1'}", Device.class);
        DeviceSetActivity screen = start(DeviceSetActivity.class, new Intent().putExtra("device", gateway));
        View root = screen.getWindow().getDecorView();
        // The type label is filled in once the device details have loaded, so it serves as the
        // wait condition for all the fields read next.
        waitUntil(() -> text(root, R.id.device_type).equals("网关"));
        // Name, gateway id, user and zone are joined with "|" so that one assertion covers all
        // four fields.
        assertEquals("客厅网关|GW-0001|张奶奶|客厅", text(root, R.id.device_name) + "|" + text(root, R.id.device_id)
                + "|" + text(root, R.id.user) + "|" + text(root, R.id.zone));
        // The Wi-Fi row is shown for this gateway.
        assertEquals(View.VISIBLE, root.findViewById(R.id.wifi_v).getVisibility());

        root.findViewById(R.id.device_name).performClick();
        Intent edit = started(screen);
        assertEquals(BoxEditNameActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("客厅网关", edit.getStringExtra("name"));
        // Feeds the edit screen's result back by hand, as if the user had typed the new name and
        // saved.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("name", "主网关"));
        waitUntil(() -> text(root, R.id.device_name).equals("主网关"));
        // The rename is sent as device_edit with the record id 11 and the new title.
        assertTrue(request("GET Hardware/Custody/device_edit").contains("id=11, title=主网关"));

        root.findViewById(R.id.zonev).performClick();
        Intent zones = started(screen);
        // The picker is started from the exact intent the settings screen launched, so it sees the
        // same extras.
        ZoneListActivity picker = start(ZoneListActivity.class, zones);
        ListView list = picker.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // Row 1 is the zone that device_edit reports as action=卧室, action_id=2, the same zone as
        // in the bind test.
        shadowOf(list).performItemClick(1);
        // The picker's result intent is handed back to the settings screen as its activity result.
        shadowOf(screen).receiveResult(zones, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil(() -> text(root, R.id.zone).equals("卧室"));
        assertTrue(request("GET Hardware/Custody/device_edit").contains("action=卧室, action_id=2"));
        assertEquals(2, events.size());

        root.findViewById(R.id.del).performClick();
        // The delete needs a second tap on the dialog's submit button.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("删除成功", toast());
        assertEquals(3, events.size());
        List<String> deletes = new ArrayList<>();
        for (String line : requests()) {
            // Keeps only delete-related lines, in the order they were sent.
            if (line.contains("/del") || line.contains("device_del")) deletes.add(line);
        }
        // The two sensors may be deleted in either order, so the first two lines are compared as a
        // set. The gateway's delgw must come third and the server delete fourth.
        assertEquals(new HashSet<>(Arrays.asList("POST sdkapi/v1/deldev {devId=dev-door-1}", "POST sdkapi/v1/deldev {devId=dev-red-1}")),
                new HashSet<>(deletes.subList(0, 2)));
        assertEquals("POST sdkapi/v1/delgw {devId=dev-gw-1}", deletes.get(2));
        // The leading space in " id=11," keeps keys that merely end in "id", such as deviceid or
        // gwid, from matching.
        assertTrue(deletes.get(3), deletes.get(3).startsWith("GET Hardware/Custody/device_del {") && deletes.get(3).contains(" id=11,"));
    }
}
