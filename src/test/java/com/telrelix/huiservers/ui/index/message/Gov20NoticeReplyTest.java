package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class Gov20NoticeReplyTest extends GovTest {

    @Test
    public void gov20_showsTheNoticeAndReplies() {
        MeaasgeTpNoticeDetailActivity screen = start(MeaasgeTpNoticeDetailActivity.class,
                new Intent().putExtra("id", 71).putExtra("owner_info", owner("1")));
        ListView replies = screen.findViewById(R.id.list_reply);
        waitUntil(() -> replies.getAdapter().getCount() == 1);
        assertEquals("1条回复", text(screen, R.id.tv_pinglun_num));
        assertEquals("支持", text(replies.getAdapter().getView(0, null, replies), R.id.tv_content));

        screen.findViewById(R.id.et_input).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.confrim_btn).performClick();
        assertEquals("请输入您要说的话", toast());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("同意改造");
        input.findViewById(R.id.confrim_btn).performClick();
        String line = awaitRequest("GET voting/votingNoticeReply");
        assertTrue(line, line.contains("owner_reply=同意改造"));
        assertTrue(line, line.contains("yeweihui_id=3") && line.contains("voting_notice_id=71"));
        awaitRequest("GET voting/votingNoticeDetail");
    }
}
