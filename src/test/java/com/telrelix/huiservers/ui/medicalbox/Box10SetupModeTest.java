/*
 * Taps both set-up buttons and checks the class each start intent names. It then posts a
 * NetConfigEvent on the default EventBus and checks that the entry screen finishes on it.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** BOX-10: the set-up entry opens the quick or the manual set-up, and closes once a set-up ends. */
public class Box10SetupModeTest extends BoxTest {

    @Test
    public void box10_opensEitherSetupAndClosesWhenOneEnds() {
        NetConfigActivity screen = start(NetConfigActivity.class);
        click(screen, R.id.quick_config);
        assertEquals(NetConfigQuickActivity.class.getName(), started(screen).getComponent().getClassName());
        click(screen, R.id.manual_config);
        assertEquals(NetConfigDeviceActivity.class.getName(), started(screen).getComponent().getClassName());
        // The finish is checked right after the post, with no wait, so the screen must handle the
        // event during post.
        EventBus.getDefault().post(new NetConfigEvent());
        assertTrue(screen.isFinishing());
    }
}
