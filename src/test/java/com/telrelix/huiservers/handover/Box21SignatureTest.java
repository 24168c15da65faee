/*
 * Checks the signature screen both ways. With both pads signed by a drawn stroke, saving sends one
 * autographDo post with two images, the check string and the room, followed by a jiaofang_apply
 * request. Saving with nothing signed is refused. A pad dialog confirmed without any stroke shows
 * the same refusal and stays open. The sign helper opens a pad from its button, draws on it and
 * confirms.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** BOX-21: owner and inspector sign on pads; both signatures go up as one multipart request. */
public class Box21SignatureTest extends BoxTest {

    @Test
    public void box21_uploadsBothSignatures() {
        SignatureActivity screen = start(SignatureActivity.class, "house", house(), "string", "chk-2025");
        click(screen, R.id.next);
        assertEquals("请签字", toast());
        sign(screen, R.id.sign1);
        sign(screen, R.id.sign2);
        click(screen, R.id.next);
        waitUntil(screen::isFinishing);
        String upload = request("POST deliverHouse/autographDo");
        assertTrue(upload, upload.contains("img_num=2") && upload.contains("string=chk-2025") && upload.contains("room_id=301")
                && upload.contains("img0:sign1") && upload.contains("img1:sign2"));
        waitUntil(() -> request("POST jpush/jiaofang_apply") != null);
    }

    @Test
    public void box21_aBlankPadIsNoSignature() {
        SignatureActivity screen = start(SignatureActivity.class, "house", house(), "string", "chk-2025");
        click(screen, R.id.sign1);
        // Idling the main looper lets the pad dialog show before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pad = ShadowDialog.getLatestDialog();
        pad.findViewById(R.id.confirm).performClick();
        assertEquals("请签字", toast());
        assertTrue(pad.isShowing());
    }

    private static void sign(SignatureActivity screen, int id) {
        click(screen, id);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pad = ShadowDialog.getLatestDialog();
        stroke(pad.findViewById(R.id.signature_pad));
        pad.findViewById(R.id.confirm).performClick();
    }

    /** A finger drawn across the pad. */
    public static void stroke(View pad) {
        // All four events share one down time and sit 20 ms apart, so they read as a single
        // gesture.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // For i from 0 to 3 the points are (10,10), (40,20), (70,30) and (100,40), a diagonal
            // line across the pad.
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, actions[i], 10 + 30 * i, 10 + 10 * i, 0);
            pad.dispatchTouchEvent(e);
            // Each obtained event is recycled after dispatch, returning it to MotionEvent's pool.
            e.recycle();
        }
    }
}
