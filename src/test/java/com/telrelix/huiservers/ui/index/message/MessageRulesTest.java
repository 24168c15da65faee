/*
 * Checks that a further page of vote notices coming back empty keeps the two notices already shown
 * and does not show the no-data view.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

/** Rules of the message lists. */
public class MessageRulesTest extends GovTest {

    @Test
    public void anEmptyFurtherPageKeepsTheVoteNotices() {
        MessageZwListActivity screen = Gov19VoteMessagesTest.open();
        settle();
        ListView notices = Gov19VoteMessagesTest.tab(screen, 0);
        waitUntil(() -> notices.getAdapter().getCount() == 2);
        // The list sits two levels below the fragment's page view, which also holds the refresh
        // layout and the no-data view.
        View page = (View) notices.getParent().getParent();
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        // Waits until the refresh layout is idle, so that autoLoadMore starts from the None state
        // and not during a refresh still in progress.
        waitUntil(() -> {
            settle();
            return layout.getState() == RefreshState.None;
        });
        layout.autoLoadMore();
        settle();
        waitUntil(() -> request("GET voting/votingNoticeList").contains("page=2"));
        settle();
        // The empty page 2 must add nothing and remove nothing, so the count stays at the two rows
        // from page 1.
        assertEquals(2, notices.getAdapter().getCount());
        assertEquals(View.GONE, page.findViewById(R.id.rel_no_data).getVisibility());
    }
}
