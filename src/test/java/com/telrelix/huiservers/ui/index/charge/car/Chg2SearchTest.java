/*
 * Checks that a search with an empty field only toasts and sends nothing. A keyword search then
 * sends car_index with the key added to the position and distance passed in as extras, and a
 * result row opens.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-2: searching stations needs a keyword; a found station opens. */
public class Chg2SearchTest extends ChargeTest {

    @Test
    public void chg2_aKeywordFindsStations() {
        CarSearchActivity screen = start(CarSearchActivity.class, new Intent().putExtra("lon", "116.5").putExtra("lat", "39.8")
                .putExtra("isSelectKm", "5").putExtra("jump_type", 2));
        EditText field = screen.findViewById(R.id.et_search);
        // Fires the search action directly, as the keyboard would, with no text entered.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", toast());
        assertNull(request("GET charge/car_index"));

        field.setText("北门");
        // Masking imeOptions to its action bits makes the call use whatever action the layout
        // declares, which the screen must treat as a search.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's action key
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("GET charge/car_index {juli=5, key=北门, lat=39.8, lon=116.5, token=t1, tokenSecret=s1}", request("GET charge/car_index"));
        shadowOf(list).performItemClick(0);
        assertEquals(CarChargeDianZhanActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
