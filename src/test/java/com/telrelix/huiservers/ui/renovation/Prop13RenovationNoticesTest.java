/*
 * Lists the house's renovation notices and checks that the second one is marked as agreed. Tapping
 * the first notice opens its detail with type 1 and that notice's model.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelXuzhi;

import org.junit.Test;

/** PROP-13: the house's notices, read or to read; a notice opens its detail. */
public class Prop13RenovationNoticesTest extends RenovationTest {

    @Test
    public void prop13_noticesShowWhetherTheyWereAgreed() {
        RenovationXuzhiListActivity screen = start(RenovationXuzhiListActivity.class, new Intent().putExtra("modelHouse", house));
        ListView list = screen.findViewById(R.id.listview);
        // Header and footer views are subtracted from the adapter count, so the wait ends when
        // there are exactly two notice rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // Row positions are offset by the header count, so headers + 1 is the second notice.
        View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("垃圾清运须知", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已同意", ((TextView) second.findViewById(R.id.tv_status)).getText().toString());
        // A click at the header count selects the first notice, whose id is 31.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = started(screen);
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals("31", ((ModelXuzhi) detail.getSerializableExtra("model")).getId());
    }
}
