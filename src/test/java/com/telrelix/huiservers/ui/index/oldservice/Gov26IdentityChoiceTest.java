/*
 * Checks the identity choice screen. Each of the two option rows starts AddOldRZUserActivity with
 * its own old_type, 2 or 1. A ModelEventOld posted on the default event bus closes the screen.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelEventOld;
import com.telrelix.huiservers.ui.index.GovTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class Gov26IdentityChoiceTest extends GovTest {

    @Test
    public void gov26_choosesAnIdentity() {
        OldSelectSFActivity screen = start(OldSelectSFActivity.class, null);
        screen.findViewById(R.id.ly_pt_old).performClick();
        Intent next = started(screen);
        assertEquals(AddOldRZUserActivity.class.getName(), next.getComponent().getClassName());
        // old_type travels as a String extra, "2" for this row and "1" for the other.
        assertEquals("2", next.getStringExtra("old_type"));
        screen.findViewById(R.id.ly_lgj_old).performClick();
        assertEquals("1", started(screen).getStringExtra("old_type"));

        // Any ModelEventOld on the default bus must finish this screen.
        EventBus.getDefault().post(new ModelEventOld());
        waitUntil(screen::isFinishing);
    }
}
