/*
 * Loads the member's households, reads the second row's phone line, and taps that row to start the
 * visit log with the id "72" as a string and the household's name. Chg21VisitLogTest starts its
 * screen with these extras.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-20: the member's households; one opens its visit log. */
public class Chg20ContactsTest extends ChargeTest {

    @Test
    public void chg20_aHouseholdOpensItsVisitLog() {
        DangLhListActivity screen = start(DangLhListActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView builds row 1 fresh from the adapter, whatever the list
        // has laid out.
        assertEquals("联系电话：13900000002", text(list.getAdapter().getView(1, null, list), R.id.tv_phone));
        shadowOf(list).performItemClick(1);
        Intent log = started(screen);
        assertEquals(DangLhHistoryActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("72", log.getStringExtra("lh_id"));
        assertEquals("钱阿姨", log.getStringExtra("lh_name"));
    }
}
