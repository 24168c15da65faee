/*
 * Starts the room bill entry for room 7 of company 2 with a loopback paylink and waits for the
 * room name to load. It then checks the owner and the one POST sent, with its parameters in name
 * order. Last it presses the title's right button and checks that the payments screen receives the
 * owner and room names as extras.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** PROP-6: the room bill entry shows the room and its owner, and the title's button opens the room's payments. */
public class Prop6RoomBillTest extends PropertyTest {

    @Test
    public void prop6_showsTheRoomAndOpensItsPayments() {
        PropertyHomeListActivity screen = start(PropertyHomeListActivity.class, new Intent().putExtra("room_id", "7").putExtra("company_id", "2").putExtra("paylink", "http://127.0.0.1/bill"));
        waitUntil(() -> "幸福里1栋101".equals(text(screen, R.id.tv_house)));
        assertEquals("张三", text(screen, R.id.name));
        assertEquals("POST property/get_room_bill {company_id=2, room_id=7, token=t1, tokenSecret=s1}", request("POST property/get_room_bill"));
        screen.findViewById(R.id.right).performClick();
        Intent payments = started(screen);
        assertEquals(PropertyPaymentActivity.class.getName(), payments.getComponent().getClassName());
        assertEquals("张三", payments.getStringExtra("userName"));
        assertEquals("幸福里1栋101", payments.getStringExtra("roomName"));
    }
}
