/*
 * Fills in a structure acceptance request with the renovation period and the house. It picks an
 * inspection date and submits. The request must carry check_type, the chosen date and the room.
 * The screen then posts the jiegou_apply notification, opens the request list with type 1 and
 * closes.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelZXBanner;

import org.junit.Test;

/** PROP-18: a structure acceptance request with its inspection date; the request list opens and the property is told. */
public class Prop18AcceptanceRequestTest extends RenovationTest {

    @Test
    public void prop18_requestAStructureAcceptance() {
        // The renovation period is given to the form as an mTime FitTimeBean.
        ModelZXBanner.FitTimeBean time = new Gson().fromJson("{\"fitStartTime\":\"1796083200\",\"fitEndTime\":\"1817078400\"}", ModelZXBanner.FitTimeBean.class);
        CommitJieGou_jungongActivity screen = start(CommitJieGou_jungongActivity.class, new Intent().putExtra("modelHouse", house).putExtra("mTime", time)
                .putExtra("type", 1).putExtra("jump", "add"));
        // The resident's name is taken from the shared house.
        assertEquals("张三", text(screen, R.id.tv_house_person));
        screen.findViewById(R.id.ly_select_time).performClick();
        // The date dialog is confirmed through its label, and the chosen date is read back to
        // match against the request.
        Prop16RenovationApplyFormTest.tap(dialog().getWindow().getDecorView(), "确定");
        String date = text(screen, R.id.tv_select_time);
        screen.findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        String sent = request("GET renovation/apply_accept");
        // Type 1 is sent as check_type=1, together with the chosen date as fixed_time.
        assertTrue(sent, sent.contains("check_type=1") && sent.contains("fixed_time=" + date) && sent.contains("room_id=7"));
        waitUntil(() -> request("POST jpush/jiegou_apply") != null);
        // The notification carries the new request's id, 53, from the server's reply.
        assertTrue(request("POST jpush/jiegou_apply").contains("jiegou_id=53"));
        Intent list = started(screen);
        assertEquals(CompletedApplyListActivity.class.getName(), list.getComponent().getClassName());
        // The request list opens on the same type 1.
        assertEquals(1, list.getIntExtra("type", 0));
    }
}
