/*
 * Covers the car charging records list. The first page holds two records, and a row's status
 * decides which screen a tap opens. The second test loads page 2 by calling getData directly, so
 * the list has four rows before the detail screen is shown.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-10: car charging records; a running charge opens the charging screen, a finished one its detail. */
public class Chg10RecordsTest extends ChargeTest {

    @Test
    public void chg10_recordsOpenByTheirStatus() {
        CarChargeJIluActivity screen = start(CarChargeJIluActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("95分钟", text(list.getAdapter().getView(1, null, list), R.id.tv_cd_time));
        shadowOf(list).performItemClick(0);
        assertEquals(CarChargingActivity.class.getName(), started(screen).getComponent().getClassName());
        shadowOf(list).performItemClick(1);
        assertEquals("42", started(screen).getStringExtra("id"));
    }

    @Test
    public void leavingARecordReloadsTheFirstPageOnly() {
        CarChargeJIluActivity screen = start(CarChargeJIluActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Calls the page loader directly instead of scrolling; page 2 adds two more rows.
        screen.getData(2);
        waitUntil(() -> list.getAdapter().getCount() == 4);
        CarChargeJiluDetailActivity detail = start(CarChargeJiluDetailActivity.class, new Intent().putExtra("id", "42"));
        waitUntil(() -> text(detail, R.id.tv_address).length() > 0);
        // Opening the detail alone leaves the list at four rows. Only the detail's back button
        // makes the list reload page 1 and shrink to two.
        assertEquals(4, list.getAdapter().getCount());
        detail.findViewById(R.id.back).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2);
    }
}
