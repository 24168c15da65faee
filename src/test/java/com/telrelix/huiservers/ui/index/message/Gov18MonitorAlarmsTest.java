/*
 * Tests the monitor alarm screen. Its pager holds one list fragment per state, told apart by the
 * "type" argument: 0 holds open alarms and 1 holds handled ones. Marking the open alarm handled
 * sends its id 61. The done button then moves the pager to page 1, where the alarm shows as
 * handled.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov18MonitorAlarmsTest extends GovTest {

    /**
     * Finds the fragment whose arguments hold type n and returns its list view. It throws if no
     * such fragment exists yet or if a fragment has no arguments, so call it only after the pages
     * are built.
     */
    static ListView page(MessageMonitorActivity screen, int n) {
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == n).findFirst().get().getView().findViewById(R.id.listview);
    }

    @Test
    public void gov18_marksAnAlarmHandled() {
        MessageMonitorActivity screen = start(MessageMonitorActivity.class, null);
        ListView open = page(screen, 0);
        waitUntil(() -> open.getAdapter().getCount() == 1);
        assertEquals("燃气浓度超标", text(open.getAdapter().getView(0, null, open), R.id.tv_content));
        assertEquals("未处理", text(open.getAdapter().getView(0, null, open), R.id.tv_btn));

        open.getAdapter().getView(0, null, open).findViewById(R.id.tv_btn).performClick();
        assertTrue(awaitRequest("GET propertyMessage/monitorMessageDeal").contains("id=61"));
        data("gov");
        // The done control lives on the activity; it moves the ViewPager, which the check on
        // vp_pager confirms.
        screen.findViewById(R.id.done).performClick();
        ListView done = page(screen, 1);
        waitUntil(() -> done.getAdapter().getCount() == 1);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_pager)).getCurrentItem());
        assertEquals("已处理", text(done.getAdapter().getView(0, null, done), R.id.tv_btn));
    }
}
