/* Replacement for the unserved Android-PickerView (com.bigkoo.pickerview): the bottom dialog that
 * both pickers share, a bar with cancel, title and confirm over a row of Android NumberPickers. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;
    private final float textSizeSp;

    protected BasePickerView(Context context, String title, int titleColor, int submitColor, int cancelColor, int textSizeSp) {
        this.context = context;
        this.textSizeSp = textSizeSp;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelColor);
        TextView titleView = barText(title == null ? "" : title, titleColor);
        titleView.setGravity(Gravity.CENTER);
        final TextView submit = barText("确定", submitColor);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);

        // This is always a separate Dialog pinned to the bottom of the screen. The library, by
        // default, adds its view to the activity's decor view and uses a dialog only when asked
        // to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit(v);
            }
        });
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a wheel over min..max, with an optional unit label after it. */
    protected NumberPicker addWheel(int min, int max, String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has setTextSize only from API 29. Below that level the wheels keep the
        // platform size and the builder's content text size is ignored, unlike in the library,
        // whose wheels always use it.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
        }
        picker.setMinValue(min);
        picker.setMaxValue(max);
        wheels.addView(picker);
        if (label != null) {
            TextView unit = new TextView(context);
            unit.setText(label);
            wheels.addView(unit);
        }
        return picker;
    }

    public void show() {
        dialog.show();
    }

    protected abstract void onSubmit(View v);
}
