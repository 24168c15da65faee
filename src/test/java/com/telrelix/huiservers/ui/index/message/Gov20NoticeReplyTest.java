/*
 * Tests replies to a vote notice. The first test starts at the house list as the hall opens it and
 * moves through the notice list into the notice detail, starting each screen from the intent the
 * previous one launched. It then checks the reply count, the refusal of an empty reply, and a
 * reply that sends text, owner, committee and notice ids before the detail reloads. The second
 * test makes the detail load fail and checks that a reply sends nothing.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;
import com.telrelix.huiservers.ui.index.property.HouseListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class Gov20NoticeReplyTest extends GovTest {

    @Test
    public void gov20_repliesToANoticeReachedFromTheHallAsTheHouseOwner() {
        HouseListActivity houses = start(HouseListActivity.class, new Intent().putExtra("wuye_type", "zw_message"));
        ListView list = houses.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        row(list, 0);
        // The test passes no owner here, so the owner fields in the reply below can only come
        // through the intents the house list and message list start.
        MessageZwListActivity messages = start(MessageZwListActivity.class, started(houses));
        settle();
        ListView notices = Gov19VoteMessagesTest.tab(messages, 0);
        waitUntil(() -> notices.getAdapter().getCount() == 2);
        row(notices, 0);
        MeaasgeTpNoticeDetailActivity screen = start(MeaasgeTpNoticeDetailActivity.class, started(messages));
        ListView replies = screen.findViewById(R.id.list_reply);
        waitUntil(() -> replies.getAdapter().getCount() == 1);
        // The count label comes from the one loaded reply.
        assertEquals("1条回复", text(screen, R.id.tv_pinglun_num));
        assertEquals("支持", text(replies.getAdapter().getView(0, null, replies), R.id.tv_content));

        // Tapping the input field opens a dialog for typing instead of editing in place.
        screen.findViewById(R.id.et_input).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        // An empty dialog is refused with a toast, and the dialog stays open for the text set
        // next.
        input.findViewById(R.id.confrim_btn).performClick();
        assertEquals("请输入您要说的话", toast());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("我赞成尽快施工");
        input.findViewById(R.id.confrim_btn).performClick();
        String line = awaitRequest("GET voting/votingNoticeReply");
        assertTrue(line, line.contains("owner_reply=我赞成尽快施工"));
        // owner_id 9 and the owner name come from the house chosen in the list, since no owner
        // extra was passed in this flow.
        assertTrue(line, line.contains("owner_id=9") && line.contains("owner_name=张三"));
        assertTrue(line, line.contains("yeweihui_id=3") && line.contains("voting_notice_id=71"));
        // After a successful reply the detail is requested again, which refreshes the replies.
        awaitRequest("GET voting/votingNoticeDetail");
    }

    @Test
    public void gov20_aReplyAfterTheNoticeFailedToLoadIsNotSent() {
        // noData is called before the screen starts, so the very first detail request already gets
        // no data.
        noData();
        MeaasgeTpNoticeDetailActivity screen = start(MeaasgeTpNoticeDetailActivity.class, new Intent().putExtra("id", 71)
                .putExtra("owner_info", owner("1")));
        awaitRequest("GET voting/votingNoticeDetail");
        screen.findViewById(R.id.et_input).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("我赞成尽快施工");
        input.findViewById(R.id.confrim_btn).performClick();
        // request gives null when no matching line exists, so no reply request was sent.
        assertNull(request("GET voting/votingNoticeReply"));
    }
}
