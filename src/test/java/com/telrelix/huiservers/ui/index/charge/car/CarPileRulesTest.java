/*
 * Checks two rules of the car pile screen. The advert dialog shown after the pile loads opens the
 * card list for that site. Choosing the custom amount without typing one is refused with a toast,
 * and no order is posted.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.GridView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The car pile's amount rule: a custom amount must be given; the card advert opens the cards on sale. */
public class CarPileRulesTest extends ChargeTest {

    @Test
    public void anEmptyCustomAmountIsRefusedAndTheAdvertOpensTheCards() {
        CarChargeDianZhuangActivity screen = start(CarChargeDianZhuangActivity.class,
                new Intent().putExtra("number", "C300").putExtra("code", "9"));
        // Checking for iv_bg tells the advert dialog apart from any other dialog that may be the
        // latest one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_bg) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_bg).performClick();
        Intent cards = started(screen);
        // site_id S8 and type 2 come from the served pile data, since the intent only carries
        // number and code.
        assertEquals("S8", cards.getStringExtra("site_id"));
        assertEquals("2", cards.getStringExtra("type"));

        shadowOf((GridView) screen.findViewById(R.id.gridView)).performItemClick(0);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CarChargeSelectPriceDialog);
        Dialog amounts = ShadowDialog.getLatestDialog();
        // A touch, not a click, switches the amount dialog to its custom field, which is left
        // empty here.
        amounts.findViewById(R.id.tv_other).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        amounts.findViewById(R.id.tv_btn).performClick();
        assertEquals("请输入金额", toast());
        assertNull(request("POST charge/car_order"));
    }
}
