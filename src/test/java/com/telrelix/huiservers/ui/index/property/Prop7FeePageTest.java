/*
 * Covers two screens. The fee page for room 7 is waited on until its first total shows, and the
 * other totals are read. A tab switch changes the price field and the list, and the pay button's
 * intent carries room and company on to the unpaid orders. The house list, started with wuye_type
 * work_order, returns the tapped house with RESULT_OK as a serializable community extra instead of
 * starting another screen.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.HouseBean;

import org.junit.Test;

/** PROP-7: the fee page sums each fee type and lists a tab's items; "缴费" opens the unpaid orders; the house picker hands back a house. */
public class Prop7FeePageTest extends PropertyTest {

    @Test
    public void prop7_feeTabsAndPickingAHouse() {
        PropertyHomeNewJFActivity screen = start(PropertyHomeNewJFActivity.class, new Intent().putExtra("room_id", "7").putExtra("company_id", "2").putExtra("community_id", "3"));
        waitUntil(() -> "¥300.00".equals(text(screen, R.id.tv_wuye)));
        assertEquals("¥45.50", text(screen, R.id.tv_shuifei));
        // A fee type with nothing due shows a bare ¥0, not ¥0.00 like the other totals.
        assertEquals("¥0", text(screen, R.id.tv_dianfei));
        screen.findViewById(R.id.ly_other).performClick();
        assertEquals("¥80", screen.mTvPrice.getText().toString());
        assertEquals(1, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        screen.findViewById(R.id.tv_jf).performClick();
        Intent orders = started(screen);
        assertEquals(PropertyPayActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("7", orders.getStringExtra("room_id"));
        assertEquals("2", orders.getStringExtra("company_id"));

        HouseListActivity houses = start(HouseListActivity.class, new Intent().putExtra("wuye_type", "work_order"));
        ListView list = houses.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Position 1 is the second house, so room id 9 is what comes back.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(houses).getResultCode());
        HouseBean picked = (HouseBean) shadowOf(houses).getResultIntent().getSerializableExtra("community");
        assertEquals("9", picked.getRoom_id());
    }
}
