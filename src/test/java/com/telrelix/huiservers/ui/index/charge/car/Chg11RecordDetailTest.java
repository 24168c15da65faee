/*
 * Opens order 42's detail and checks its car_order_info request. It also checks how three served
 * values are labelled: the order number, the total energy in 度 and the tk price with a ¥ prefix.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-11: one car charging order with its amounts. */
public class Chg11RecordDetailTest extends ChargeTest {

    @Test
    public void chg11_theOrderShowsItsAmounts() {
        CarChargeJiluDetailActivity screen = start(CarChargeJiluDetailActivity.class, new Intent().putExtra("id", "42"));
        // tv_address fills once the response is bound, so its text marks the load as done.
        waitUntil(() -> text(screen, R.id.tv_address).length() > 0);
        assertEquals("GET charge/car_order_info {id=42, token=t1, tokenSecret=s1}", request("GET charge/car_order_info"));
        assertEquals("订单编号：CO42", text(screen, R.id.tv_order_bianhao));
        assertEquals("用电总计：12.3度", text(screen, R.id.tv_dian));
        assertEquals("¥：1.5", text(screen, R.id.tv_tk_price));
    }
}
