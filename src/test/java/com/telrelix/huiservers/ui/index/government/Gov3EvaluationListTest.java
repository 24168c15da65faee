/*
 * Opens the evaluation list for the test house and owner "1". It checks that community_id=7 and
 * uid=1 go out, reads the status of both rows, and taps row 0 to start the detail.
 * Gov4EvaluationDetailTest starts its screen with the same extras.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov3EvaluationListTest extends GovTest {

    @Test
    public void gov3_listsPlansAndOpensOne() {
        ZwPingjiaListActivity screen = start(ZwPingjiaListActivity.class,
                new Intent().putExtra("modelhouse", house()).putExtra("owner_info", owner("1")));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(request("GET evaluate/evaluationTask").contains("community_id=7"));
        assertTrue(request("GET evaluate/evaluationTask").contains("uid=1"));
        assertEquals("进行中", text(list.getAdapter().getView(0, null, list), R.id.tv_status));
        assertEquals("已评价", text(list.getAdapter().getView(1, null, list), R.id.tv_status));

        row(list, 0);
        Intent detail = started(screen);
        assertEquals(ZwPingJiaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // id is a String extra and pj_status an int, so the detail must read each with the
        // matching getter.
        assertEquals("8", detail.getStringExtra("id"));
        assertEquals(4, detail.getIntExtra("pj_status", 0));
    }
}
