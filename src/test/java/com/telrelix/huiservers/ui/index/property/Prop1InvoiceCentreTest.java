/*
 * Drives InvoiceListActivity, a ViewPager over two FragmentInvoice pages that the test takes by
 * their position in the fragment manager. A tapped record opens its detail with an id and a type.
 * On the titles page, deleting the first title sends its id and requests page 1 of the titles
 * again.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** PROP-1: invoice records load first; the titles tab loads when chosen, and a title is deleted after confirming. */
public class Prop1InvoiceCentreTest extends PropertyTest {

    @Test
    public void prop1_recordsThenTitlesAndDeleteATitle() {
        InvoiceListActivity screen = start(InvoiceListActivity.class, new Intent());
        ViewPager pager = screen.findViewById(R.id.vp_pager);
        // Fragments are taken by position, 0 for records and 1 for titles, which depends on the
        // order in which they were added.
        ListView records = ((FragmentInvoice) screen.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.listview);
        pass(1000);
        waitUntil(() -> records.getAdapter().getCount() == 2);
        // Position 1 is the second record, whose detail carries id 12 and type 1.
        records.performItemClick(null, 1, 1);
        Intent detail = started(screen);
        assertEquals("12", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("type", 0));

        pager.setCurrentItem(1);
        pass(1000);
        FragmentInvoice titlesTab = (FragmentInvoice) screen.getSupportFragmentManager().getFragments().get(1);
        ListView titles = titlesTab.getView().findViewById(R.id.listview);
        waitUntil(() -> titles.getAdapter().getCount() == 2);
        View row = titles.getAdapter().getView(0, null, titles);
        row.findViewById(R.id.ly_delete).performClick();
        dialog().findViewById(R.id.submit).performClick();
        // The row leaves the adapter only after the delete reply arrives, so the test waits for
        // the count to drop.
        waitUntil(() -> titles.getAdapter().getCount() == 1);
        // The whole request line is compared, so any added, removed or renamed parameter breaks
        // the match.
        assertEquals("POST propertyInvoicing/del_rise {id=21, token=t1, tokenSecret=s1}", request("POST propertyInvoicing/del_rise"));
        // After the delete, the title list is requested again from page 1.
        assertTrue(request("GET propertyInvoicing/get_rise_list").contains("p=1"));
    }
}
