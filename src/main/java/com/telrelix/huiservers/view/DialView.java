/*
 * Draws a ring split into used + remaining equal arcs, running clockwise from the top. The first
 * remaining arcs are blue and the rest are grey, each with a 2-degree gap. setValue stores both
 * counts and schedules the redraw, and nothing is drawn while both counts are zero.
 */
package com.telrelix.huiservers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pill tray as a dial: one ring segment per cell, the remaining cells in blue and the used
 * ones in grey.
 */
public class DialView extends View {
    private int used;
    private int remaining;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setValue(int used, int remaining) {
        this.used = used;
        this.remaining = remaining;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cells = used + remaining;
        if (cells == 0) {
            return;
        }
        // The ring's thickness is an eighth of the shorter side. The arc rectangle is inset by a
        // full stroke so the ring stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        float sweep = 360f / cells;
        for (int i = 0; i < cells; i++) {
            paint.setColor(i < remaining ? Color.parseColor("#3A8DFF") : Color.parseColor("#CCCCCC"));
            canvas.drawArc(rect, -90 + i * sweep, sweep - 2, false, paint);
        }
    }
}
