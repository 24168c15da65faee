/*
 * Loads the declarations for room 101 and checks that the second one is rejected and offers edit.
 * It deletes that one through the confirm dialog, then opens a new declaration form from the title
 * bar with type "add".
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class Gov5DeclarationListTest extends GovTest {

    @Test
    public void gov5_listsDeclarationsAndDeletesOne() {
        ZwShenbaoListActivity screen = start(ZwShenbaoListActivity.class, new Intent().putExtra("modelhouse", house()));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(request("GET entrust/list").contains("room_code=101"));
        View rejected = list.getAdapter().getView(1, null, list);
        assertEquals("已拒绝", text(rejected, R.id.tv_status));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_edit).getVisibility());

        rejected.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit).performClick();
        // The dialog must close on submit, before the request is waited for.
        assertFalse(confirm.isShowing());
        // awaitRequest waits for the delete call, sent with the declaration's id 32, and the list
        // is then awaited until it drops to one row.
        assertTrue(awaitRequest("GET entrust/delete").contains("id=32"));
        waitUntil(() -> list.getAdapter().getCount() == 1);

        screen.findViewById(R.id.tv_right).performClick();
        Intent form = started(screen);
        assertEquals(ZwCommitShenbaoActivity.class.getName(), form.getComponent().getClassName());
        // Gov6DeclarationFormTest starts the form with this same type.
        assertEquals("add", form.getStringExtra("type"));
    }
}
