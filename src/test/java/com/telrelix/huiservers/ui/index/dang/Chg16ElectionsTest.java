/*
 * Checks the election list: rows load from Party/electionList, each shows its name and vote
 * status, and a tap on a row starts the detail with the election's id and type 1.
 * Chg17ElectionDetailTest starts its screen with those same extras.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-16: the elections, each with its voted badge, each opening its detail as an election. */
public class Chg16ElectionsTest extends ChargeTest {

    @Test
    public void chg16_anElectionOpensItsDetail() {
        XuanjuListActivity screen = start(XuanjuListActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("GET Party/electionList {page=1, token=t1, tokenSecret=s1, uid=1, url=Party/electionList}", request("GET Party/electionList"));
        assertEquals("支委换届", text(list.getChildAt(0), R.id.tv_name));
        // isShown is checked as well as the text, because a hidden view can still hold its text.
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_status).isShown());
        assertEquals("未投票", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("已投票", text(list.getChildAt(1), R.id.tv_status));
        shadowOf(list).performItemClick(0);
        Intent detail = started(screen);
        assertEquals(61, detail.getIntExtra("id", 0));
        assertEquals(1, detail.getIntExtra("type", 0));
    }
}
