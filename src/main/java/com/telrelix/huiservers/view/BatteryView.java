/*
 * Draws a battery icon sized to the view. It has a white outline with a cap in the right tenth of
 * the width, and an inner bar whose width is the charge fraction. setPercent stores that fraction
 * and schedules the redraw.
 */
package com.telrelix.huiservers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to the charge level: green, red below 20 %.
 */
public class BatteryView extends View {
    private float percent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param percent charge level from 0 to 1
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cap = w / 10, line = 2;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line);
        canvas.drawRect(line, line, w - cap, h - line, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - cap, h / 3, w, h * 2 / 3, paint);
        paint.setColor(percent < 0.2f ? Color.RED : Color.parseColor("#4CD964"));
        // The bar starts two stroke widths in and covers percent of the inner width. For example,
        // with w = 100 the cap is 10, and percent 0.5 puts the right edge at 4 + 82 * 0.5 = 45.
        canvas.drawRect(line * 2, line * 2, line * 2 + (w - cap - line * 4) * percent, h - line * 2, paint);
    }
}
