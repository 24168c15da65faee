/*
 * Opens the detail screen as an election (id 61, type 1) and waits for its title to fill. It then
 * taps submit and checks that the vote screen is started with type 0 and the whole election model,
 * both options included. Chg18VoteTest starts the vote screen with those same extras.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;
import com.telrelix.huiservers.ui.index.dang.model.ModelXuanjuDetail;

import org.junit.Test;

/** CHG-17: an open election not yet voted in offers the vote. */
public class Chg17ElectionDetailTest extends ChargeTest {

    @Test
    public void chg17_anOpenElectionOpensTheVote() {
        DangServiceDetailActivity screen = start(DangServiceDetailActivity.class, new Intent().putExtra("id", 61).putExtra("type", 1));
        waitUntil(() -> text(screen, R.id.tv_title).length() > 0);
        assertEquals("投票时间：2024-07-01-2024-07-05", text(screen, R.id.tv_top_time));
        assertEquals("去投票", text(screen, R.id.tv_submit));
        screen.findViewById(R.id.tv_submit).performClick();
        Intent vote = started(screen);
        assertEquals(XuanjuCommitActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals(0, vote.getIntExtra("type", 1));
        assertEquals(2, ((ModelXuanjuDetail) vote.getSerializableExtra("model")).getOptionList().size());
    }
}
