/*
 * Starts UserListActivity with no extras. It checks that the list holds the "all" entry followed
 * by the server's two users. Tapping the third row must finish with RESULT_OK and return that
 * User, id 2.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.User;

import org.junit.Test;

import java.util.Arrays;

/** MON-5: the user picker lists "全部" and the server's users and returns the tapped one. */
public class Mon5UserPickerTest extends MonitorTest {

    @Test
    public void mon5_picksAUser() {
        UserListActivity screen = start(UserListActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // The "all" entry comes first, so server users start at position 1.
        assertEquals(Arrays.asList("全部", "张奶奶", "李爷爷"), rows(list));

        // Position 2 is the second server user, returned with id 2.
        shadowOf(list).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        User user = (User) shadowOf(screen).getResultIntent().getSerializableExtra("user");
        assertEquals(2, user.getId());
        assertEquals("李爷爷", user.getName());
    }
}
