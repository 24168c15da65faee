/* Replacement for the unserved haibin CalendarView (com.haibin.calendarview): a month grid with
 * arrows to the previous and next month. Tapping a day selects it unless the intercept listener
 * refuses it (refused days are greyed). */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_BG = Color.parseColor("#FF8C1A");
    private final TextView[] cells = new TextView[42];
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int year = today.get(java.util.Calendar.YEAR);
    private int month = today.get(java.util.Calendar.MONTH) + 1;
    private int selYear, selMonth, selDay;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnCalendarInterceptListener interceptListener;

    public interface OnCalendarSelectListener {
        /**
         * This is never called here, because this stub keeps no range. The library calls it for a
         * tapped day outside the range set on it.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        /** True refuses the day. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Months change only through these arrows, whereas the library's calendar pages by
        // swiping.
        LinearLayout arrows = row();
        TextView prev = cell("‹");
        TextView next = cell("›");
        arrows.addView(prev);
        arrows.addView(new View(context), new LayoutParams(0, 1, 5));
        arrows.addView(next);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
            }
        });
        LinearLayout week = row();
        // The week always starts on Sunday, whereas the library can also start it on Monday or
        // Saturday.
        for (String name : WEEK) {
            week.addView(cell(name));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                final TextView cell = cell("");
                cells[r * 7 + c] = cell;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object day = v.getTag();
                        if (day != null) {
                            select((Integer) day, true);
                        }
                    }
                });
                line.addView(cell);
            }
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
        render();
    }

    /** Shows the month of that day and selects the day (isClick false). */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // The smoothScroll flag is ignored, so the month is drawn at once with no animation.
        showMonth(year, month);
        select(day, false);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != this.year || month != this.month;
        this.year = year;
        this.month = month;
        render();
        if (changed && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    private void select(int day, boolean isClick) {
        Calendar calendar = new Calendar(year, month, day);
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, isClick);
            return;
        }
        selYear = year;
        selMonth = month;
        selDay = day;
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= days;
            // Cells outside the month stay blank and do nothing when tapped. The library, by
            // default, shows the neighbouring months' days there.
            cell.setTag(inMonth ? day : null);
            cell.setText(inMonth ? String.valueOf(day) : "");
            boolean selected = inMonth && year == selYear && month == selMonth && day == selDay;
            boolean refused = inMonth && interceptListener != null
                    && interceptListener.onCalendarIntercept(new Calendar(year, month, day));
            cell.setSelected(selected);
            cell.setBackgroundColor(selected ? SELECTED_BG : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : refused ? Color.LTGRAY : Color.DKGRAY);
        }
    }
}
