/*
 * Checks the lazy loading of the organisation tabs. After the first page shows the branch name, no
 * leadership request has been sent yet. Only choosing tab 1 fetches the leadership list, whose one
 * group row shows its member count.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-15: the organisation tabs: the profile loads at once, the leadership list when its tab is chosen. */
public class Chg15OrganisationTest extends ChargeTest {

    @Test
    public void chg15_theProfileAndThenTheLeadershipShow() {
        DangZzListActivity screen = start(DangZzListActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        aSecondLater();
        waitUntil(() -> "幸福社区党支部".equals(text(pager.getChildAt(0), R.id.tv_dang_name)));
        assertNull(request("GET Party/OrganizationLeaderGroupList"));

        pager.setCurrentItem(1);
        aSecondLater();
        waitUntil(() -> request("GET Party/OrganizationLeaderGroupList") != null);
        // The leadership list is found in the second fragment's view, taken in the fragment
        // manager's order.
        ListView list = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("支委会(3人)", text(list.getAdapter().getView(0, null, list), R.id.tv_number));
    }
}
