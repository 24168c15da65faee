/*
 * Checks PhotoViewPagerAcitivity. Opened at position 1 of three images, it shows 2/3. A delete tap
 * posts a ModelPhoto on the default EventBus, which this test receives through its own subscriber
 * method, and the index then drops to 2/2. With isShowDelete false, the delete control is gone.
 */
package com.telrelix.huiservers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.AppTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelPhoto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** APP-5: the image viewer shows the caller's images from the given one; with delete on, deleting is reported. */
public class App5ImageViewerTest extends AppTest {
    /**
     * Holds the position from the last ModelPhoto received; -1 means none has arrived.
     */
    int deleted = -1;

    @Subscribe
    public void onDeletePhoto(ModelPhoto photo) {
        deleted = photo.getPosition();
    }

    @Test
    public void app5_showsFromThePositionAndReportsADeletedImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewPagerAcitivity.class)
                .putExtra("img_list", new ArrayList<>(Arrays.asList(api.url() + "/a.png", "/sdcard/b.jpg", "/sdcard/c.jpg")))
                .putExtra("position", 1).putExtra("isShowDelete", true);
        PhotoViewPagerAcitivity viewer = Robolectric.buildActivity(PhotoViewPagerAcitivity.class, intent).setup().get();
        TextView index = viewer.findViewById(R.id.tv_index);
        assertEquals("2/3", index.getText().toString());

        // The test is registered only around the click, so it receives just this delete's event
        // and stays unregistered afterwards. The check after unregistering relies on EventBus's
        // default posting mode, which delivers on the posting thread before post returns.
        EventBus.getDefault().register(this);
        viewer.findViewById(R.id.tv_delete).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(1, deleted);
        assertEquals("2/2", index.getText().toString());

        // The same intent is reused with the flag turned off, so this viewer opens on the same
        // images and position.
        PhotoViewPagerAcitivity readOnly = Robolectric.buildActivity(PhotoViewPagerAcitivity.class,
                intent.putExtra("isShowDelete", false)).setup().get();
        assertTrue(readOnly.findViewById(R.id.tv_delete).getVisibility() == View.GONE);
    }
}
