/*
 * Opens the vote result detail for voting id 4 and checks one topic's verdict, its two share
 * labels and its two option rows.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov21VoteResultTest extends GovTest {

    @Test
    public void gov21_showsEachTopicsResult() {
        MessageZwDetailActivity screen = start(MessageZwDetailActivity.class, new Intent().putExtra("id", 4));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(request("GET voting/votingResultDetail").contains("voting_id=4"));
        View topic = list.getAdapter().getView(0, null, list);
        assertEquals("已通过", text(topic, R.id.tv_result));
        // Both shares show 75.0 with one decimal place, wrapped in the same label text.
        assertEquals("(占比75.0%)", text(topic, R.id.tv_tp_zb));
        assertEquals("(占比75.0%)", text(topic, R.id.tv_mj_zb));
        LinearLayout options = topic.findViewById(R.id.ll_tp_view);
        // One child view is added to ll_tp_view per option, and the second one is the 反对 option.
        assertEquals(2, options.getChildCount());
        assertEquals("反对", text(options.getChildAt(1), R.id.tv_select_type));
    }
}
