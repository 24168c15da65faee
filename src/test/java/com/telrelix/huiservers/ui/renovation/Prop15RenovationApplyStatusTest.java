/*
 * Loads the house's application list, where the application has been refused. It checks the shown
 * reason and the edit label, then checks that the label opens the application form in edit mode
 * for application 41.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** PROP-15: a refused application shows why, and "重新上传" opens the form to edit it. */
public class Prop15RenovationApplyStatusTest extends RenovationTest {

    @Test
    public void prop15_aRefusedApplicationIsEdited() {
        RenovationListActivity screen = start(RenovationListActivity.class, new Intent().putExtra("modelHouse", house));
        // The status text is filled from the loaded list, so waiting for it also ensures the
        // reason has been set.
        waitUntil(() -> "已拒绝".equals(text(screen, R.id.tv_status)));
        assertEquals("图纸不清晰", text(screen, R.id.tv_zhenggai));
        assertEquals("重新上传", text(screen, R.id.tv_see));
        screen.findViewById(R.id.tv_see).performClick();
        Intent form = started(screen);
        assertEquals(CommitRenovationApplyActivity.class.getName(), form.getComponent().getClassName());
        // The form is told to edit and is given the refused application's id.
        assertEquals("edit", form.getStringExtra("jump_type"));
        assertEquals("41", form.getStringExtra("id"));
    }
}
