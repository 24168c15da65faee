/*
 * Tests the vote message screen, a tab layout over two list fragments told apart by their "type"
 * argument. Tab 0 lists vote notices, which are requested with the community name and open the
 * notice detail with an int id. Tab 1 lists results, which open the result detail and show the
 * chosen option. open and tab are shared with the notice reply tests and the message rule tests.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov19VoteMessagesTest extends GovTest {

    /**
     * Passes the house and owner "1" extras; the community name in the notice request comes from
     * this house.
     */
    static MessageZwListActivity open() {
        return start(MessageZwListActivity.class, new Intent().putExtra("modelhouse", house())
                .putExtra("owner_info", owner("1")));
    }

    /**
     * Same lookup as the alarm screen's page: it returns the list of the fragment with type n, and
     * it throws if that fragment is not there yet.
     */
    static ListView tab(MessageZwListActivity screen, int n) {
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == n).findFirst().get().getView().findViewById(R.id.listview);
    }

    @Test
    public void gov19_showsNoticesAndResultsTabs() {
        MessageZwListActivity screen = open();
        // settle runs before tab, because tab needs the fragments and their views to exist.
        settle();
        ListView notices = tab(screen, 0);
        waitUntil(() -> notices.getAdapter().getCount() == 2);
        assertTrue(request("GET voting/votingNoticeList").contains("community_name=阳光小区"));
        assertEquals("停车位改造投票公告", text(notices.getAdapter().getView(0, null, notices), R.id.tv_title));
        row(notices, 0);
        Intent detail = started(screen);
        assertEquals(MeaasgeTpNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The notice id travels as an int extra (71), so reading it with getStringExtra would find
        // nothing.
        assertEquals(71, detail.getIntExtra("id", 0));

        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        // The results fragment is looked up only after selecting tab 1 and settling again.
        tabs.getTabAt(1).select();
        settle();
        ListView results = tab(screen, 1);
        waitUntil(() -> results.getAdapter().getCount() == 1);
        row(results, 0);
        assertEquals(MessageZwDetailActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void gov19_aResultRowShowsTheChosenOption() {
        MessageZwListActivity screen = open();
        settle();
        ((TabLayout) screen.findViewById(R.id.tl_tab)).getTabAt(1).select();
        settle();
        ListView results = tab(screen, 1);
        waitUntil(() -> results.getAdapter().getCount() == 1);
        // A result row shows the option this owner picked, here 同意.
        assertEquals("同意", text(results.getAdapter().getView(0, null, results), R.id.tv_content));
    }
}
