/*
 * Checks the home tab's alarm timeline. It shows today's alarms, then the previous day, then the
 * 1st of the month picked from the calendar dialog, then one user's alarms and that user's
 * statistics. Each step must send index_track or count_event with the expected date or user. The
 * expected dates are worked out with a Calendar that follows each step the screen takes.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/** MON-2: the alarm timeline of a day: the day before, a day from the calendar, one user's alarms and statistics. */
public class Mon2AlarmTimelineTest extends MonitorTest {

    @Test
    public void mon2_timelineByDayAndUser() {
        MonitorMainActivity screen = monitorHome();
        View home = screen.homeFrag.getView();
        ListView list = screen.homeFrag.realTimeFrag.getView().findViewById(R.id.listview);
        // The real-time list must show today's two alarms before any navigation.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("09:30|大门门磁：门已打开", "08:15|人体红外：有人经过"), rows(list));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // c starts at today and is moved in step with the screen, so each expected date is
        // computed instead of fixed.
        Calendar c = Calendar.getInstance();
        assertTrue(text(home, R.id.date).startsWith(day.format(c.getTime()) + " 星期"));

        home.findViewById(R.id.pre).performClick();
        // Mirrors the pre button: one day back.
        c.add(Calendar.DATE, -1);
        waitUntil(() -> request("GET Hardware/Custody/index_track").contains("time=" + day.format(c.getTime())));

        pause();
        home.findViewById(R.id.date).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        clickText(calendar.findViewById(R.id.calendarView), "1");
        // c still holds yesterday, so day 1 gives the first of yesterday's month. For example, if
        // today is 2026-03-01, yesterday is 2026-02-28 and the expected date is 2026-02-01.
        c.set(Calendar.DAY_OF_MONTH, 1);
        waitUntil(() -> request("GET Hardware/Custody/index_track").contains("time=" + day.format(c.getTime())));
        assertTrue(text(home, R.id.date).startsWith(day.format(c.getTime())));

        pause();
        home.findViewById(R.id.user).performClick();
        // Index 2 of the picker is the second server user, because index 0 is the "all" entry.
        pickUser(screen, 2, "李爷爷");
        assertEquals("李爷爷", text(home, R.id.user));
        // After the user is picked, the list shrinks to that user's single alarm.
        waitUntil(() -> rows(list).equals(Arrays.asList("07:50|厨房燃气：燃气泄漏报警")));
        pause();
        home.findViewById(R.id.count).performClick();
        waitUntil(() -> screen.homeFrag.countFrag.isVisible());
        ListView counts = screen.homeFrag.countFrag.getView().findViewById(R.id.listview);
        waitUntil(() -> counts.getAdapter().getCount() == 2);
        // Each statistics row pairs an alarm kind with its count.
        assertEquals(Arrays.asList("门磁报警  3次", "燃气报警  1次"), rows(counts));
        // The statistics request keeps the picked user_id=2.
        assertTrue(request("GET Hardware/Custody/count_event").contains("user_id=2"));
    }
}
