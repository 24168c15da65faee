/*
 * Covers members in two separate parts. First, the list screen loads two rows, and the second
 * row's edit button opens the member form with that member's id 22. Then the form is started
 * directly for id 21 and loads that member. After the sex is switched to the second choice, it
 * must post addRelation with sex=2 and the member's other stored fields.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** BOX-16: the household members are listed, and one is opened, edited and saved. */
public class Box16MembersTest extends BoxTest {

    @Test
    public void box16_listsMembersAndSavesAnEditedOne() {
        RelationMemberListActvity list = start(RelationMemberListActvity.class, "house", house());
        ListView rows = list.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        // Asking the adapter for the row view builds it directly, so its name and buttons can be
        // used without laying out or scrolling the list.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("王小红", text(second));
        second.findViewById(R.id.edit).performClick();
        Intent edit = started(list);
        assertEquals(MemberInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("22", edit.getStringExtra("id"));

        MemberInfoActivity screen = start(MemberInfoActivity.class, "house", house(), "id", "21");
        waitUntil(() -> "王小明".equals(text(screen, R.id.name)));
        assertEquals("男", text(screen, R.id.sex));
        click(screen, R.id.sex);
        choose(1);
        click(screen, R.id.next);
        waitUntil(screen::isFinishing);
        String post = request("POST deliverHouse/addRelation");
        assertTrue(post, post.contains("id=21") && post.contains("sex=2") && post.contains("is_urgent=2")
                && post.contains("relation=儿子") && post.contains("company_id=3"));
    }

    /**
     * Overload for a bare row view: reads that row's name field rather than a view found on a
     * screen.
     */
    private static String text(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.name)).getText().toString();
    }
}
