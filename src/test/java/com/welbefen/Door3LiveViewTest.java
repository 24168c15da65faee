/*
 * Checks MonitorActivity's live view. Started with a device number, it looks up the proxy through
 * ProxyServlet for that number and asks the proxy to monitor it. It then hides its waiting image
 * once frames decode and shows a 15 second count.
 */
package com.welbefen;

import static com.welbefen.DoorRig.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.welbefen.call.ui.MonitorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** DOOR-3: the live view asks the proxy servlet for the stream, gets the door station's frames and starts its 15 s count. */
@RunWith(DecoderTestRunner.class)
public class Door3LiveViewTest {

    @Test
    public void door3_liveViewReceivesAndDecodesTheDoorStationsFrames() throws Exception {
        try (DoorRig rig = new DoorRig()) {
            ActivityController<MonitorActivity> screen = Robolectric.buildActivity(MonitorActivity.class,
                    new Intent().putExtra("deviceNo", "0101")).setup();
            ViewGroup video = screen.get().findViewById(R.id.video_layout);
            View waitImage = video.getChildAt(1);
            // Child 2 of the video layout is the count text. The expected text includes two
            // trailing spaces, so any change to the count's format stops the wait from ending.
            TextView time = (TextView) video.getChildAt(2);
            // waitFor fails after 1000 turns of 20 ms if the frames never decode or the count
            // never shows 00:15.
            waitFor(() -> waitImage.getVisibility() == View.GONE && "00:15  ".equals(time.getText().toString()));

            assertTrue(rig.api.lines().contains("GET proxyserver/ProxyServlet {houseCode=0101}"));
            assertTrue(rig.proxy.lines().contains("monitor 0101"));
            screen.destroy();
        }
    }
}
