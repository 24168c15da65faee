/* Replacement for the unserved XLHRatingBar library (com.example.xlhratingbar_lib): a row of five
 * stars; tapping one selects it and those before it and tells the listener the new count. */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XLHRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private static final int ON = Color.parseColor("#FFB400");
    private static final int OFF = Color.parseColor("#CCCCCC");
    private int countSelected;
    private OnRatingChangeListener listener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    /**
     * There are always five stars. Layout attributes go only to LinearLayout, so none of the
     * library's own XML settings, such as a star count or a starting selection, take effect.
     */
    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            star.setPadding(4, 0, 4, 0);
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(count);
                    if (listener != null) {
                        listener.onChange(count);
                    }
                }
            });
            addView(star);
        }
        setCountSelected(0);
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** Shows this many stars selected; the listener hears only taps. */
    public void setCountSelected(int count) {
        countSelected = Math.max(0, Math.min(STARS, count));
        for (int i = 0; i < STARS; i++) {
            View star = getChildAt(i);
            star.setSelected(i < countSelected);
            ((TextView) star).setTextColor(i < countSelected ? ON : OFF);
        }
    }

    public int getCountSelected() {
        return countSelected;
    }
}
