/*
 * Lists the house's structure acceptance requests. The first row is to be rectified, and its
 * action opens the structure form in edit mode with that request. Clicking the second row opens
 * the result detail marked as not the latest.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCompetList;

import org.junit.Test;

/** PROP-17: the structure acceptance requests; the latest, to be rectified, can be applied for again; an older one opens as not the latest. */
public class Prop17AcceptanceListTest extends RenovationTest {

    @Test
    public void prop17_theLatestRequestCanBeAppliedAgain() {
        CompletedApplyListActivity screen = start(CompletedApplyListActivity.class, new Intent().putExtra("modelHouse", house).putExtra("type", 1));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // The intent's type 1 is sent as check_type=1 together with the house's ids.
        assertEquals("GET renovation/apply_accept_list {check_type=1, community_id=3, company_id=2, room_id=7, token=t1, tokenSecret=s1}",
                request("GET renovation/apply_accept_list"));
        // The first data row is at the header count.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("待整改", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.findViewById(R.id.tv_see).performClick();
        Intent again = started(screen);
        // The latest request to be rectified opens the request form again, not the detail.
        assertEquals(CommitJieGou_jungongActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("edit", again.getStringExtra("jump"));
        assertEquals("52", ((ModelCompetList) again.getSerializableExtra("modelCompet")).getId());

        // Clicking the next row opens the detail with is_first "no".
        list.performItemClick(null, first + 1, 0);
        Intent older = started(screen);
        assertEquals(RenovationJiegouDetailActivity.class.getName(), older.getComponent().getClassName());
        assertEquals("no", older.getStringExtra("is_first"));
    }
}
