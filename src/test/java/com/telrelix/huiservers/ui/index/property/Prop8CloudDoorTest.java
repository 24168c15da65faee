/*
 * Starts the cloud door screen for room 7 with access 1, waits for two door buttons and taps the
 * second, checking the device id it passes on. The door-open screen, started from that intent,
 * sends one GET with the device and room when its image is tapped, then shows the success text.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.openDoor.OpenLanActivity;

import org.junit.Test;

/** PROP-8: the cloud doors of a room, and opening one. */
public class Prop8CloudDoorTest extends PropertyTest {

    @Test
    public void prop8_aDoorButtonOpensThatDoor() {
        CloudOpenDoorActivity screen = start(CloudOpenDoorActivity.class, new Intent().putExtra("room_id", "7").putExtra("access", "1"));
        LinearLayout doors = screen.findViewById(R.id.door);
        // The door buttons are added to the layout once the door list loads, so the child count is
        // the wait condition.
        waitUntil(() -> doors.getChildCount() == 2);
        assertEquals("北门", ((TextView) doors.getChildAt(1)).getText().toString());
        doors.getChildAt(1).performClick();
        Intent next = started(screen);
        assertEquals("D2", next.getStringExtra("deviceid"));

        OpenLanActivity open = start(OpenLanActivity.class, next);
        open.findViewById(R.id.imageView).performClick();
        TextView answer = open.findViewById(R.id.textView);
        waitUntil(() -> "开门成功".equals(answer.getText().toString()));
        assertEquals("GET property/HikCloudOpen {deviceid=D2, room_id=7, token=t1, tokenSecret=s1}", request("GET property/HikCloudOpen"));
    }
}
