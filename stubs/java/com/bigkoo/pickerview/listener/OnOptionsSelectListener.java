/* Replacement for the unserved Android-PickerView (com.bigkoo.pickerview): told the positions that
 * the user confirmed in an OptionsPickerView (one level here, so option2 and option3 are 0). */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
