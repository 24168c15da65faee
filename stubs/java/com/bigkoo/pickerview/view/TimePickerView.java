/* Replacement for the unserved Android-PickerView (com.bigkoo.pickerview): a date/time picker with one
 * wheel per field that the type shows (year, month, day, hour, minute, second), kept within a range. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end,
                          int submitColor, int cancelColor) {
        super(context, null, 0xFF000000, submitColor, cancelColor, 18);
        this.listener = listener;
        this.start = start;
        this.end = end;
        // Only the year wheel follows the range. The month, day and time wheels always span all
        // their values, unlike in the library, which narrows them in the first and last year of
        // the range.
        int[][] bounds = {{start == null ? 1900 : start.get(Calendar.YEAR), end == null ? 2100 : end.get(Calendar.YEAR)},
                {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                pickers[i] = addWheel(bounds[i][0], bounds[i][1], LABELS[i]);
            }
        }
        NumberPicker.OnValueChangeListener daysFollow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(daysFollow);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(daysFollow);
        }
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        fitDays();
    }

    private Calendar picked() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void fitDays() {
        if (pickers[2] != null) {
            pickers[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = picked();
        // A date outside the range is pulled to the nearer end only on confirm, and the listener
        // then gets that end's own time.
        if (start != null && c.before(start)) {
            c = start;
        }
        if (end != null && c.after(end)) {
            c = end;
        }
        listener.onTimeSelect(c.getTime(), v);
    }
}
