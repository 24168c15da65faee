/*
 * Opens a notice that has not yet been agreed and waits for its fetched text. Submit opens a
 * confirmation dialog, and that dialog's own submit sends get_notice_read with the house and
 * notice ids. The screen then closes.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelXuzhi;

import org.junit.Test;

/** PROP-14: a notice shows its decoded text; agreeing after the confirmation tells the server and closes. */
public class Prop14NoticeAgreeTest extends RenovationTest {

    @Test
    public void prop14_agreeToANotice() {
        ModelXuzhi notice = new com.google.gson.Gson().fromJson("{\"id\":\"31\",\"title\":\"施工时间须知\",\"agree\":0}", ModelXuzhi.class);
        XuzhiDetailActivity screen = start(XuzhiDetailActivity.class, new Intent().putExtra("type", 1).putExtra("model", notice).putExtra("modelHouse", house));
        // The body arrives asynchronously, so the wait is on its content. It is trimmed before
        // comparing because the decoded text can carry surrounding whitespace.
        waitUntil(() -> text(screen, R.id.tv_text).contains("8:00-18:00"));
        assertEquals("施工时间8:00-18:00", text(screen, R.id.tv_text).trim());
        screen.findViewById(R.id.submit).performClick();
        // The second submit belongs to the confirmation dialog, not to the screen.
        dialog().findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        // The read request combines the notice id with the community, company and room ids of the
        // house.
        assertEquals("GET renovation/get_notice_read {community_id=3, company_id=2, notice_id=31, room_id=7, token=t1, tokenSecret=s1}", request("GET renovation/get_notice_read"));
    }
}
