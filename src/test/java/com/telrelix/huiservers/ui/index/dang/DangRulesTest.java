/*
 * Covers two branches of the party screens. A user loaded from the charge/unbound data who taps
 * tile 4 is sent to verification carrying that tile number as type. An activity opened from the
 * service list shows its sign-up period and no submit button.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** The party screens' branches: an unbound user is sent to verification; activities show as activities. */
public class DangRulesTest extends ChargeTest {

    @Test
    public void anUnboundUserIsAskedToVerifyForTheTileChosen() {
        // Switched before start, so the screen is created against the unbound data.
        data("charge/unbound");
        DangIndexActivity screen = start(DangIndexActivity.class, null);
        GridView grid = screen.findViewById(R.id.grid);
        shadowOf(grid).performItemClick(4);
        // The verification screen may not be started within the click itself, so the test waits
        // for it before reading it.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent verify = started(screen);
        assertEquals(DangCommitUserActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(4, verify.getIntExtra("type", 0));
    }

    @Test
    public void anActivityOpensAsAnActivityWithItsSignUpTime() {
        DangServiceListActivity list = start(DangServiceListActivity.class, null);
        ListView rows = list.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        // The detail is started with the exact intent the list started, so the id=51 in LifeInfo
        // comes from the tapped row.
        DangServiceDetailActivity screen = start(DangServiceDetailActivity.class, started(list));
        waitUntil(() -> text(screen, R.id.tv_title).length() > 0);
        assertEquals("GET Party/LifeInfo {id=51, token=t1, tokenSecret=s1, uid=1, url=Party/LifeInfo}", request("GET Party/LifeInfo"));
        assertEquals("报名时间：2024-06-21-2024-06-30", text(screen, R.id.tv_bm_time));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_submit).getVisibility());
    }
}
