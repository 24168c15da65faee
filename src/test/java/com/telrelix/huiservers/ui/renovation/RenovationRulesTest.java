/*
 * Checks when the renovation screens refuse to go on. The index screen refuses while its notice
 * status reads "未完成" and after a failed load. The acceptance list refuses a tap on a request that
 * is still pending. Each refusal shows as a toast, or as started(screen) giving null. The last
 * case also checks that a reused list row hides the tv_see view again.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** Renovation rules: the notice comes first; only the latest acceptance request may be applied again, and only once examined. */
public class RenovationRulesTest extends RenovationTest {

    @Test
    public void anUnreadNoticeBlocksTheApplication() {
        // Overrides the base house's room 7 with room 9 for this case only; the @Before method
        // rebuilds the house for every test.
        house.setRoom_id("9");
        RenovationIndexActivity screen = start(RenovationIndexActivity.class, new Intent().putExtra("modelHouse", house).putExtra("status", "4"));
        // Waits for the notice status text, so the tap is made against the loaded state and not an
        // empty screen.
        waitUntil(() -> "未完成".equals(screen.mTvXuzhiStatus.getText().toString()));
        screen.findViewById(R.id.ly_shenqing).performClick();
        assertEquals("请先阅读装修须知", toast());
        assertNull(started(screen));
    }

    @Test
    public void aStepTappedAfterAFailedLoadDoesNothing() {
        // Set up before the screen starts, so the index request is answered without data.
        noData();
        RenovationIndexActivity screen = start(RenovationIndexActivity.class, new Intent().putExtra("modelHouse", house).putExtra("status", "4"));
        // The recorded index request marks the load as over, so the tap that follows exercises the
        // failed-load path.
        waitUntil(() -> request("GET renovation/index") != null);
        screen.findViewById(R.id.ly_jiegou).performClick();
        assertNull(started(screen));
    }

    @Test
    public void aPendingLatestRequestWaitsAndOnlyItMayBeAppliedAgain() {
        CompletedApplyListActivity screen = start(CompletedApplyListActivity.class, new Intent().putExtra("modelHouse", house).putExtra("type", 2));
        ListView list = screen.findViewById(R.id.listview);
        // Counts only data rows, by taking headers and footers off the adapter count, and waits
        // for 2.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // performItemClick takes adapter positions that include header views, so the first data
        // row sits after them.
        int first = list.getHeaderViewsCount();
        list.performItemClick(null, first, 0);
        assertEquals("请等待验收", toast());
        assertNull(started(screen));

        CompletedApplyListActivity structure = start(CompletedApplyListActivity.class, new Intent().putExtra("modelHouse", house).putExtra("type", 1));
        ListView rows = structure.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        // getView with a null convertView builds a fresh row for the first request, and its tv_see
        // is visible.
        View recycled = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.tv_see).getVisibility());
        // Passing that same view back for the second row checks that the adapter hides tv_see
        // again on a reused view instead of keeping the first row's state.
        rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, recycled, rows);
        assertEquals(View.GONE, recycled.findViewById(R.id.tv_see).getVisibility());
    }
}
