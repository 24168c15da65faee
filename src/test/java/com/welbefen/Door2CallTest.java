/*
 * Checks a door call on CallActivity. The screen requests video for the house and hides its
 * waiting image once frames are decoded. Its answer, unlock and hang-up buttons each send a
 * command that the proxy logs. After hang-up the screen finishes, and once it is destroyed the
 * keyguard lock is enabled again.
 */
package com.welbefen;

import static com.welbefen.DoorRig.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telrelix.huiservers.R;
import com.welbefen.call.ui.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** DOOR-2: the call screen shows the decoded video; answer, unlock and hang-up reach the proxy. */
@RunWith(DecoderTestRunner.class)
public class Door2CallTest {

    @Test
    public void door2_videoPlaysAndAnswerUnlockHangUpReachTheProxy() throws Exception {
        try (DoorRig rig = new DoorRig()) {
            ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, rig.ring()).setup();
            CallActivity call = screen.get();
            // Child 1 of the video layout is the waiting image. It hides only after frames decode,
            // which needs the real native decoder that DecoderTestRunner leaves uninstrumented.
            View waitImage = ((ViewGroup) call.findViewById(R.id.video_layout)).getChildAt(1);
            waitFor(() -> waitImage.getVisibility() == View.GONE);
            assertTrue(rig.proxy.lines().contains("video " + DoorRig.HOUSE));

            call.findViewById(R.id.answer).performClick();
            waitFor(() -> rig.proxy.lines().contains("answer"));
            call.findViewById(R.id.unlock).performClick();
            // The success toast follows the proxy's reply, so the test waits for it before
            // checking that the proxy logged unlock with status 1.
            waitFor(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(rig.proxy.lines().contains("unlock 1"));
            call.findViewById(R.id.hang_up).performClick();
            waitFor(() -> rig.proxy.lines().contains("cancel") && call.isFinishing());
            screen.destroy();
            // Checked after destroy: the call screen must leave the keyguard lock enabled once it
            // is gone.
            KeyguardManager keyguard = (KeyguardManager) call.getSystemService(Context.KEYGUARD_SERVICE);
            assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        }
    }
}
