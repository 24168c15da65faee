package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telrelix.huiservers.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shop tests: the stand-in serves src/test/resources/shop; helpers read the open dialog and a list's own rows.
 */
public abstract class ShopTest extends AppTest {

    @Before
    public void shopData() {
        data("shop");
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** True when the dialog shown last is open and holds a view with this id. */
    static boolean dialogWith(int id) {
        Dialog dialog = dialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    /** The list's own rows, without the header or footer views it may have. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
