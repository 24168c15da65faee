/*
 * Opens CouponHistoryActivity for a signed-in user and reads its two tab fragments by position:
 * index 0 holds used coupons, index 1 expired ones. The used list keeps loading until the p=3
 * request and shows three rows, and the p=2 check shows the pages were asked one by one; the
 * expired list needs only one row showing its expired label.
 */
package com.telrelix.huiservers.ui.center.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** PTS-11: the coupon history shows used and expired coupons and loads more pages until one is empty. */
public class Pts11CouponHistoryTest extends PointsTest {

    @Test
    public void pts11_usedCouponsLoadPageByPageAndExpiredOnesShow() {
        signIn();
        CouponHistoryActivity screen = start(CouponHistoryActivity.class, null);
        assertEquals("历史记录", text(screen, R.id.title_name));
        Fragment used = screen.getSupportFragmentManager().getFragments().get(0);
        ListView list = used.getView().findViewById(R.id.listview);
        // Both the page-3 request and three rows are awaited, since the rows can show before the
        // last page is asked for.
        waitUntil(() -> request("GET coupon/history {p=3, token=t1, tokenSecret=s1, type=1}") != null && rows(list).getCount() == 3);
        assertNotNull(request("GET coupon/history {p=2, token=t1, tokenSecret=s1, type=1}"));
        View row = rows(list).getView(2, null, list);
        assertEquals("满200减30", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已使用", ((TextView) row.findViewById(R.id.tv_right_btn)).getText().toString());

        // The expired fragment is read from the manager without switching tabs, so it must already
        // be created and loading.
        Fragment expired = screen.getSupportFragmentManager().getFragments().get(1);
        ListView expiredList = expired.getView().findViewById(R.id.listview);
        waitUntil(() -> rows(expiredList).getCount() >= 1);
        assertEquals("已过期", ((TextView) rows(expiredList).getView(0, null, expiredList).findViewById(R.id.tv_right_btn)).getText().toString());
    }
}
