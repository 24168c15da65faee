/*
 * Opens the voting list for the test house and an owner built from "1". It checks that the request
 * carries the community name and owner_id=9, reads the status and period of both rows, and taps
 * row 0 to start the ballot with that row's model as a serializable extra.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;
import com.telrelix.huiservers.ui.index.government.model.ModelTpList;

import org.junit.Test;

public class Gov1VotingListTest extends GovTest {

    @Test
    public void gov1_listsVotesAndOpensOne() {
        ZwTouPiaoListActivity screen = start(ZwTouPiaoListActivity.class,
                new Intent().putExtra("modelhouse", house()).putExtra("owner_info", owner("1")));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(request("GET voting/list").contains("community_name=阳光小区"));
        assertTrue(request("GET voting/list").contains("owner_id=9"));
        assertEquals("未投票", text(list.getAdapter().getView(0, null, list), R.id.tv_status));
        // getView with a null convertView builds a fresh row from the adapter each time, so rows
        // are read whatever the list has laid out.
        assertEquals("2026-12-01-2026-12-31", text(list.getAdapter().getView(0, null, list), R.id.tv_tp_time));
        assertEquals("已投票", text(list.getAdapter().getView(1, null, list), R.id.tv_status));

        row(list, 0);
        Intent detail = started(screen);
        assertEquals(ZwTouPiaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("小区停车位改造", ((ModelTpList.ItemsBean) detail.getSerializableExtra("modeltpList")).getSubject());
    }
}
