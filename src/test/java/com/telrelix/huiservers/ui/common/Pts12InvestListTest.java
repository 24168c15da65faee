/*
 * Opens InvestListActivity with investigation id 5 for a signed-in user, checks the record_list
 * request for page 1, and checks that two records show with their subtitles. Tapping the second
 * record opens InvestigateActivity with jump_type 2 and that record's id, 32.
 */
package com.telrelix.huiservers.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** PTS-12: the investigation history lists the filled-in investigations and opens one. */
public class Pts12InvestListTest extends PointsTest {

    @Test
    public void pts12_investigationsListAndOneOpens() {
        signIn();
        InvestListActivity screen = start(InvestListActivity.class, new Intent().putExtra("id", "5"));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> rows(list).getCount() == 2);
        assertEquals("POST Enroll/record_list {id=5, p=1, token=t1, tokenSecret=s1}", request("POST Enroll/record_list"));
        assertEquals("第二季度", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.tv_sub_title)).getText().toString());

        shadowOf(list).performItemClick(1);
        Intent open = started(screen);
        assertEquals(InvestigateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("jump_type", 0));
        // The record id arrives as a string extra taken from the tapped row.
        assertEquals("32", open.getStringExtra("record_id"));
    }
}
