/*
 * Checks the device tab. Rows are grouped by user, and the user's name appears only on the first
 * row of each group. A row opens DeviceInfoActivity with its Device, and picking a user reloads
 * the list with that user_id. The second test starts from an empty list and checks that picking a
 * user with devices makes the list visible again and hides the empty view.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Device;

import org.junit.Test;

import java.util.Arrays;

/** MON-3: the device tab lists each user's devices, opens one, and shows one user's devices. */
public class Mon3DeviceListTest extends MonitorTest {

    @Test
    public void mon3_devicesPerUser() {
        MonitorMainActivity screen = monitorHome();
        screen.findViewById(R.id.device).performClick();
        waitUntil(() -> screen.deviceFrag.isVisible());
        View tab = screen.deviceFrag.getView();
        ListView list = tab.findViewById(R.id.listview);
        // The user name appears only on the first row of each user's group: the door sensor row
        // has no name and belongs to the first user.
        assertEquals(Arrays.asList("张奶奶|客厅网关|客厅|>", "大门门磁|门厅|2026-12-18 09:30", "李爷爷|厨房燃气|厨房|2026-12-18 08:00"),
                rows(list));
        // getView builds a fresh row for position 0 so its offline badge can be inspected; the
        // gateway row shows it.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.offline).getVisibility());

        // Clicking the item view inside the row, not the ListView item, is what opens the info
        // screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.item).performClick();
        Intent info = started(screen);
        assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
        Device device = (Device) info.getSerializableExtra("device");
        assertEquals("12", device.getId());
        assertEquals("SY28013", device.getModel());

        tab.findViewById(R.id.user).performClick();
        pickUser(screen, 2, "李爷爷");
        // Picking the user reloads the list with user_id=2, and one device remains.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("李爷爷", text(tab, R.id.user));
        assertTrue(request("GET Hardware/Custody/device_list").contains("user_id=2"));
    }

    @Test
    public void aPickedUserShowsTheirDevicesAfterAnEmptyList() {
        // The empty data set makes the first load return no devices, so the list starts hidden.
        data("monitor/empty");
        MonitorMainActivity screen = monitorHome();
        screen.findViewById(R.id.device).performClick();
        waitUntil(() -> screen.deviceFrag.isVisible());
        View tab = screen.deviceFrag.getView();
        ListView list = tab.findViewById(R.id.listview);
        assertEquals(View.GONE, list.getVisibility());

        // Switching back to the normal data set before picking means the reload returns devices,
        // so the list must come back and the empty view must hide.
        data("monitor");
        tab.findViewById(R.id.user).performClick();
        pickUser(screen, 2, "李爷爷");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.empty_v).getVisibility());
    }
}
