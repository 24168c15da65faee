/*
 * Walks the car pile order path. The pile's name and type load, and the advert dialog is
 * dismissed. A gun tap opens the amount dialog, where a custom amount of 90 is refused. A second
 * dialog then sends the default amount, and the screen finishes after the order and the card
 * payment. The order post carries the gun as td, and the pay call carries the returned order id.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.pay.UnifyPayResultActivity;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** CHG-6: a car pile: a gun and an amount (over 80 refused), the order, paid from the charge card. */
public class Chg6PileOrderTest extends ChargeTest {

    @Test
    public void chg6_anOrderForAGunIsPaidFromTheCard() {
        CarChargeDianZhuangActivity screen = start(CarChargeDianZhuangActivity.class,
                new Intent().putExtra("number", "C300").putExtra("code", "9"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_bg) != null);
        assertEquals("北门1号桩", text(screen, R.id.charge_name));
        assertEquals("直流", text(screen, R.id.tv_cahgrge_type));
        // Dismissed so that the next latest dialog is the amount dialog.
        ShadowDialog.getLatestDialog().dismiss();

        GridView guns = screen.findViewById(R.id.gridView);
        shadowOf(guns).performItemClick(0);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CarChargeSelectPriceDialog);
        Dialog amounts = ShadowDialog.getLatestDialog();
        assertEquals("已选充电座：1号", ((android.widget.TextView) amounts.findViewById(R.id.tv_num)).getText().toString());
        EditText other = amounts.findViewById(R.id.tv_other);
        // A touch, not a click, puts the dialog into custom-amount mode before the text is set.
        other.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        other.setText("90");
        amounts.findViewById(R.id.tv_btn).performClick();
        assertEquals("自定义金额最大不可超过80元", toast());

        shadowOf(guns).performItemClick(0);
        // Requires a new dialog instance, so the wait cannot pass on the old dialog still being
        // the latest.
        waitUntil(() -> ShadowDialog.getLatestDialog() != amounts && ShadowDialog.getLatestDialog() instanceof CarChargeSelectPriceDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        waitUntil(screen::isFinishing);
        // order_price=20 is the dialog's preselected amount, since nothing was typed in the second
        // dialog.
        assertEquals("POST charge/car_order {gtel=C300, order_price=20, td=1, token=t1, tokenSecret=s1}", request("POST charge/car_order"));
        assertTrue(request("GET pay/self_pay").contains("orderId=CO77"));
        Intent result = started(screen);
        assertEquals(UnifyPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("charge_car", result.getStringExtra("type"));
        assertEquals("20", result.getStringExtra("price"));
    }
}
