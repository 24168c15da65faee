/*
 * Checks the exchange records screen. Its first tab lists records waiting for pickup (status 1),
 * and tapping a row opens that record's order screen. The second tab loads exchanged records
 * (status 2). Each tab is a separate fragment with its own list, reached through the fragment
 * manager by index, and each requests page 1 of goodsExchange with its own status.
 */
package com.telrelix.huiservers.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** PTS-6: the exchange records, waiting for pickup and exchanged, open an exchange order. */
public class Pts6ExchangeRecordsTest extends PointsTest {

    @Test
    public void pts6_recordsOfBothTabsShowAndARecordOpensItsOrder() {
        signIn();
        PointExRecordActivity screen = start(PointExRecordActivity.class, null);
        // Fragment index 0 is the waiting tab. Its list is found in the fragment's own view, not
        // the activity's.
        Fragment waiting = screen.getSupportFragmentManager().getFragments().get(0);
        ListView list = waiting.getView().findViewById(R.id.listview);
        waitUntil(() -> rows(list).getCount() == 2);
        assertEquals("兑换记录", text(screen, R.id.title));
        assertTrue(request("GET integralMarket/goodsExchange {p=1, status=1") != null);
        assertEquals("价格：200积分", ((android.widget.TextView) rows(list).getView(0, null, list).findViewById(R.id.point_num)).getText().toString());
        // Clicking the second row must open PointShopDetailActivity with that record's id, 12, as
        // a string extra.
        shadowOf(list).performItemClick(1);
        Intent order = started(screen);
        assertEquals(PointShopDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("12", order.getStringExtra("id"));

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The wait checks for a null view because the second fragment's view may not exist yet
        // when the pager switches to page 1.
        Fragment done = screen.getSupportFragmentManager().getFragments().get(1);
        waitUntil(() -> done.getView() != null && rows(done.getView().findViewById(R.id.listview)).getCount() == 1);
        assertTrue(request("GET integralMarket/goodsExchange {p=1, status=2") != null);
    }
}
