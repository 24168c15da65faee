/*
 * Opens VersionListActivity, checks that it asks app/history for page 1 and lists two versions,
 * then taps the first and starts VersionDetailActivity with the intent the list built. Because the
 * detail screen gets the list's own intent, the title, date and change text it shows come from the
 * extras the list passes.
 */
package com.telrelix.huiservers.ui.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** PTS-10: the version history lists the versions; a version shows its changes line by line. */
public class Pts10VersionsTest extends PointsTest {

    @Test
    public void pts10_versionsListAndOneShowsItsChanges() {
        VersionListActivity screen = start(VersionListActivity.class, null);
        waitUntil(() -> rows(screen.findViewById(R.id.listview)).getCount() == 2);
        assertEquals("GET app/history {app_id=1, p=1, type=1}", request("GET app/history"));

        shadowOf((android.widget.ListView) screen.findViewById(R.id.listview)).performItemClick(0);
        Intent info = started(screen);
        VersionDetailActivity detail = start(VersionDetailActivity.class, info);
        assertEquals("4.9.39", text(detail, R.id.tv_title));
        assertEquals("2023-11-01", text(detail, R.id.tv_time));
        // The two change lines arrive joined by a newline.
        assertEquals("积分商城上线\n修复已知问题", text(detail, R.id.tv_content));
    }
}
