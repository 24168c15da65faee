/*
 * Loads the charging messages list and checks that the two served messages bind by kind. The start
 * message shows its prepaid amount in 元, and the end message shows its duration in minutes.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-12: charging messages, a start with its prepaid amount and an end with spending and refund. */
public class Chg12MessagesTest extends ChargeTest {

    @Test
    public void chg12_startAndEndMessagesShow() {
        CarChargeMessageActivity screen = start(CarChargeMessageActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Each row is built fresh with getView and no recycled view, so each assertion reads one
        // row whatever the list layout is.
        View start = list.getAdapter().getView(0, null, list);
        assertEquals("充电开始", text(start, R.id.tv_status));
        assertEquals("20元", text(start, R.id.tv_xiaofei_price));
        View end = list.getAdapter().getView(1, null, list);
        assertEquals("充电结束", text(end, R.id.tv_status));
        assertEquals("95分钟", text(end, R.id.tv_cd_time));
    }
}
