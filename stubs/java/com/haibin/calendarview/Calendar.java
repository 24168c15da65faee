/* Replacement for the unserved haibin CalendarView (com.haibin.calendarview): one day of the
 * calendar (month counted from 1). */
package com.haibin.calendarview;

public class Calendar {
    private final java.util.Calendar day;

    Calendar(int year, int month, int dayOfMonth) {
        day = java.util.Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, dayOfMonth);
    }

    /** Midnight at the start of this day, local time. */
    public long getTimeInMillis() {
        return day.getTimeInMillis();
    }

    /** 0 for Sunday up to 6 for Saturday. */
    public int getWeek() {
        return day.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }
}
