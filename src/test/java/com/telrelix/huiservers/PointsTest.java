package com.telrelix.huiservers;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;

/**
 * Points, settings and service tests: the stand-in serves src/test/resources/points.
 */
public abstract class PointsTest extends AppTest {

    @Before
    public void pointsData() {
        data("points");
    }

    /** The list's own rows, without its header or footer views. */
    protected static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
