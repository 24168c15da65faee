/*
 * Pins down who dismisses the two shared dialogs, running them on an activity that Robolectric
 * builds. On CommomDialog, the cancel button reports false to the listener and closes the dialog
 * itself. The submit button only reports true and leaves the dialog open, so closing it is up to
 * the listener. DialogUtil.bottomList passes the tapped position to the caller's item listener and
 * then closes the dialog.
 */
package com.telrelix.huiservers.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.util.DialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Who closes the shared dialogs: callers rely on these rules. */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own activity to
     * attach its dialogs to.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void confirmDialogClosesItselfOnCancelButLeavesConfirmToTheListener() {
        // Records the confirm flag of every listener call in order, so one list covers both
        // dialogs: [false, true] means cancel reported false first and submit reported true
        // second, each exactly once.
        final List<Boolean> answers = new ArrayList<>();
        CommomDialog.OnCloseListener listener = new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                answers.add(confirm);
            }
        };
        CommomDialog cancelled = new CommomDialog(activity, R.style.my_dialog_DimEnabled, "删除?", listener);
        cancelled.show();
        cancelled.findViewById(R.id.cancel).performClick();
        assertFalse(cancelled.isShowing());
        cancelled.dismiss();

        CommomDialog confirmed = new CommomDialog(activity, R.style.my_dialog_DimEnabled, "删除?", listener);
        confirmed.show();
        confirmed.findViewById(R.id.submit).performClick();
        // The dialog is still showing after submit because this listener never dismisses it, so
        // closing on confirm is left to the listener.
        assertTrue(confirmed.isShowing());
        assertEquals("[false, true]", answers.toString());
    }

    @Test
    public void bottomListClosesOnATapAndPassesThePosition() {
        // A one-element array lets the lambda write the position back; -1 marks that no tap
        // arrived.
        final int[] picked = {-1};
        Dialog dialog = DialogUtil.bottomList(activity, new String[]{"男", "女"}, (parent, view, position, id) -> picked[0] = position);
        ListView list = dialog.findViewById(R.id.list);
        // Position 1 is the second entry, so picked must become 1; a null view is enough for the
        // list to route the click to its item listener.
        list.performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);
        assertFalse(dialog.isShowing());
    }
}
