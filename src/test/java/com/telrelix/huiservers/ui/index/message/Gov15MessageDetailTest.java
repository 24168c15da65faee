/*
 * Opens MessageDetailActivity for id 41 and checks that the id reaches Message/get_info and that
 * the title and body are filled in.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov15MessageDetailTest extends GovTest {

    @Test
    public void gov15_showsTheMessage() {
        MessageDetailActivity screen = start(MessageDetailActivity.class, new Intent().putExtra("id", "41"));
        // The title stays empty until the reply arrives, so its text is used as the signal that
        // loading has finished.
        waitUntil(() -> !text(screen, R.id.msg_title).isEmpty());
        assertTrue(request("GET Message/get_info").contains("id=41"));
        assertEquals("停水通知", text(screen, R.id.msg_title));
        assertEquals("12月6日停水一天。", text(screen, R.id.content));
    }
}
