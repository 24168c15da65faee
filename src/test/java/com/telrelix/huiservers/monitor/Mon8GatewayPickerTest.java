package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;

import org.junit.Test;

import java.util.Arrays;

/** MON-8: the gateways, one offline, and the one tapped takes the new sensor's model on to pairing. */
public class Mon8GatewayPickerTest extends MonitorTest {

    @Test
    public void mon8_picksTheGatewayForASensor() {
        GatewayListActivity screen = start(GatewayListActivity.class, new Intent().putExtra("model", "SY28013"));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // The offline badge is an image: it shows as a row without its description when online.
        assertEquals(Arrays.asList("客厅网关", "卧室网关"), rows(list));
        assertEquals(android.view.View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.offline).getVisibility());
        assertEquals(android.view.View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.offline).getVisibility());

        shadowOf(list).performItemClick(1);
        Intent pair = started(screen);
        assertEquals(SensorAddActivity.class.getName(), pair.getComponent().getClassName());
        assertEquals("GW-0002 dev-gw-2 SY28013", pair.getStringExtra("gwid") + " " + pair.getStringExtra("deviceId") + " " + pair.getStringExtra("model"));
    }
}
