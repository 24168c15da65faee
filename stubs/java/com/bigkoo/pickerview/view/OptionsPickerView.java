/* Replacement for the unserved Android-PickerView (com.bigkoo.pickerview): picks one item of a list
 * (shown by toString) on a wheel and reports its position. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private int count;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int titleColor,
                             int submitColor, int cancelColor, int textSizeSp) {
        super(context, title, titleColor, submitColor, cancelColor, textSizeSp);
        this.listener = listener;
        this.wheel = addWheel(0, 0, null);
        wheel.setWrapSelectorWheel(false);
    }

    public void setPicker(List<T> items) {
        count = items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    @Override
    protected void onSubmit(View v) {
        if (count > 0) {
            // The second and third positions are always 0. This stub has only one level, while the
            // library can also link second and third lists to the first.
            listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
