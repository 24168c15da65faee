/*
 * Drives the vote screen from a model parsed with Gson, so nothing is loaded from the server.
 * Submit is refused until the rules box is ticked and then until an option is chosen. The chosen
 * option then goes to Party/electionOption and the screen closes, while a screen started with type
 * 1 hides submit.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;
import com.telrelix.huiservers.ui.index.dang.model.ModelXuanjuDetail;

import org.junit.Test;

/** CHG-18: voting needs the rules agreed (the tick shows) and an option chosen; a vote cast is shown without submit. */
public class Chg18VoteTest extends ChargeTest {

    @Test
    public void chg18_theVoteIsCastOnceRulesAndOptionAreSet() {
        ModelXuanjuDetail election = new Gson().fromJson("{\"id\":61,\"title\":\"支委换届\",\"voteLog\":\"\","
                + "\"optionList\":[{\"id\":1,\"name\":\"李四\"},{\"id\":2,\"name\":\"王五\"}]}", ModelXuanjuDetail.class);
        XuanjuCommitActivity screen = start(XuanjuCommitActivity.class, new Intent().putExtra("type", 0).putExtra("model", election));
        // The rules check comes before the option check: with neither set, the rules toast is the
        // one that appears.
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请先同意投票规则", toast());
        ImageView agree = screen.findViewById(R.id.agree);
        Drawable unticked = agree.getDrawable().getCurrent();
        agree.performClick();
        // assertNotSame compares the drawable's current state object before and after the click,
        // so it proves the tick changed without naming either image.
        assertNotSame(unticked, agree.getDrawable().getCurrent());
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择投票", toast());
        // Both refusals happen before any call: no electionOption request has been recorded yet.
        assertNull(request("GET Party/electionOption"));

        ListView options = screen.findViewById(R.id.mListView);
        shadowOf(options).performItemClick(1);
        options.getAdapter().getView(1, null, options);
        screen.findViewById(R.id.tv_commit).performClick();
        waitUntil(screen::isFinishing);
        // Row 1 is the second option, so the request carries option_id=2 and option_name=王五 beside
        // election_id=61 from the model.
        assertEquals("GET Party/electionOption {election_id=61, option_id=2, option_name=王五, token=t1, tokenSecret=s1, uid=1, url=Party/electionOption}",
                request("GET Party/electionOption"));

        XuanjuCommitActivity cast = start(XuanjuCommitActivity.class, new Intent().putExtra("type", 1).putExtra("model", election));
        assertFalse(cast.findViewById(R.id.tv_commit).isShown());
    }
}
