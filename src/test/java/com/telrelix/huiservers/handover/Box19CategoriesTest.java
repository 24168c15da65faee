/*
 * Shows two acceptance categories, one waiting and one passed, and checks that the category
 * request asked for type=1. Moving on is refused while a category waits. Tapping the waiting one
 * opens its questions with id 51 and the check string, and a returned ok of 2 turns that row to
 * needing repair. With no category waiting, next opens the signatures with the same check string,
 * and a RESULT_OK from them finishes the screen.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** BOX-19: the acceptance categories show their state, take a category's answer, and lead on to the signatures. */
public class Box19CategoriesTest extends BoxTest {

    @Test
    public void box19_answeredCategoriesLeadToTheSignatures() {
        HouseCheckCateListActivity screen = start(HouseCheckCateListActivity.class, "house", house());
        ListView rows = screen.findViewById(R.id.list);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("待验收", statu(rows, 0));
        assertEquals("已通过", statu(rows, 1));
        assertTrue(request("GET deliverHouse/getStandardCategory").contains("type=1"));
        click(screen, R.id.next);
        assertEquals("有项目待验收", toast());

        rows.performItemClick(null, 0, 0);
        Intent questions = started(screen);
        assertEquals(HouseCheckProbListActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("51", questions.getStringExtra("id"));
        assertEquals("chk-2025", questions.getStringExtra("string"));
        // Robolectric delivers the result as if the questions screen had finished with ok=2, which
        // the row then shows as 待整改.
        shadowOf(screen).receiveResult(questions, Activity.RESULT_OK, new Intent().putExtra("ok", 2));
        assertEquals("待整改", statu(rows, 0));

        click(screen, R.id.next);
        Intent sign = started(screen);
        assertEquals(SignatureActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("chk-2025", sign.getStringExtra("string"));
        // A null data intent is enough here; RESULT_OK alone must finish the category screen.
        shadowOf(screen).receiveResult(sign, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }

    private static String statu(ListView rows, int i) {
        return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.statu)).getText().toString();
    }
}
