/*
 * Opens the visit log for household 72, requested from Party/lianHuLog on page 1. It deletes the
 * first visit once the dialog is confirmed, then checks that the title-bar button starts the add
 * form for the same household.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-21: a household's visit log; a visit is deleted after confirming; the add button opens the form. */
public class Chg21VisitLogTest extends ChargeTest {

    @Test
    public void chg21_aVisitIsDeletedAndTheFormOpens() {
        DangLhHistoryActivity screen = start(DangLhHistoryActivity.class,
                new Intent().putExtra("lh_id", "72").putExtra("lh_name", "钱阿姨").putExtra("lh_head", "h/2.png"));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("GET Party/lianHuLog {id=72, page=1, token=t1, tokenSecret=s1, uid=1, url=Party/lianHuLog}", request("GET Party/lianHuLog"));
        assertEquals("钱阿姨", text(list.getAdapter().getView(0, null, list), R.id.tv_name));
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).performClick();
        // The wait for a count of one lets the delete complete before its request is read; id=81
        // is the id of the first visit, the one deleted.
        confirm();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("GET Party/lianHuLogDel {id=81, token=t1, tokenSecret=s1, uid=1, url=Party/lianHuLogDel}", request("GET Party/lianHuLogDel"));

        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("72", started(screen).getStringExtra("lh_id"));
    }
}
