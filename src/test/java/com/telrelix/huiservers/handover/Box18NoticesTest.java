/*
 * Lists two notices, the first unread and the second agreed, and checks that tapping the first
 * opens it for reading with id 41 and agree 0. The reading screen is then started for that notice.
 * Once its content shows, agreeing must finish the screen with RESULT_OK and send noticeReadAgree
 * naming the notice, company and room.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** BOX-18: the handover notices are listed with their state; one is read (Base64 HTML) and agreed to. */
public class Box18NoticesTest extends BoxTest {

    @Test
    public void box18_readsANoticeAndAgrees() {
        HandoverNoteActivity list = start(HandoverNoteActivity.class, "house", house());
        ListView rows = list.findViewById(R.id.list);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("去阅读", statu(rows, 0));
        assertEquals("已同意", statu(rows, 1));
        rows.performItemClick(null, 0, 0);
        Intent read = started(list);
        assertEquals("41", read.getStringExtra("id"));
        // The default of -1 makes a missing extra fail instead of matching the expected 0.
        assertEquals(0, read.getIntExtra("agree", -1));

        NoticeTextActivity notice = start(NoticeTextActivity.class, "id", "41", "title", "交房须知", "agree", 0, "house", house());
        // The content is matched with startsWith, so only the opening sentence of the shown text
        // is fixed by the test.
        waitUntil(() -> text(notice, R.id.content).startsWith("交房须知：请业主携带身份证原件办理。"));
        click(notice, R.id.agree);
        waitUntil(notice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
        String agree = request("GET deliverHouse/noticeReadAgree");
        assertTrue(agree, agree.contains("notice_id=41") && agree.contains("company_id=3") && agree.contains("room_id=301"));
    }

    /**
     * Builds row i through the adapter and returns its status text.
     */
    private static String statu(ListView rows, int i) {
        View row = rows.getAdapter().getView(i, null, rows);
        return ((TextView) row.findViewById(R.id.statu)).getText().toString();
    }
}
