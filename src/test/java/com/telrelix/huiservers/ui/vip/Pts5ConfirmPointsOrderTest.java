/*
 * Checks the points checkout screen from start to order: a signed-in user opens
 * PointConfirmOrderActivity with one product line, replaces the loaded default address with one
 * picked from the address list, and places the order. The static order helper builds the launch
 * intent the screen reads. The test then reads the recorded server requests and the next started
 * activity to check the order body and the hand-off to the pay result screen. The helpers
 * waitUntil, start, text, request and started are inherited from PointsTest.
 */
package com.telrelix.huiservers.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelAddressList;
import com.telrelix.huiservers.pay.UnifyPayResultActivity;
import com.telrelix.huiservers.ui.center.AddressListActivity;
import com.telrelix.huiservers.ui.shop.bean.SubmitOrderBean;
import com.telrelix.libraryservice.utils.ButtonUtils;
import com.telrelix.huiservers.util.GsonUtil;

import org.junit.Test;


import java.util.ArrayList;

/** PTS-5: the points order takes the default address or a picked one and is placed when the points suffice. */
public class Pts5ConfirmPointsOrderTest extends PointsTest {

    /**
     * Builds the launch intent with allPrice and store_name as strings and pro as a serializable
     * ArrayList holding one SubmitOrderBean. Quantity 2 at price 200 gives the 400 that the test
     * passes as allPrice, but the total is taken as given, so a caller can pass one that does not
     * match the line.
     */
    static Intent order(String allPrice) {
        SubmitOrderBean line = new SubmitOrderBean();
        line.setTagid("t1");
        line.setP_id("21");
        line.setTag("大号");
        line.setP_title("保温杯");
        line.setNumber("2");
        line.setPrice("200");
        ArrayList<SubmitOrderBean> pro = new ArrayList<>();
        pro.add(line);
        Bundle extras = new Bundle();
        extras.putString("allPrice", allPrice);
        extras.putString("store_name", "社区便利店");
        extras.putSerializable("pro", pro);
        return new Intent().putExtras(extras);
    }

    @Test
    public void pts5_orderIsPlacedToThePickedAddress() {
        signIn();
        PointConfirmOrderActivity screen = start(PointConfirmOrderActivity.class, order("400"));
        // Waits until the default address is shown and the points balance has been requested, so
        // that both loads have run before the total is checked and the address is replaced.
        waitUntil(() -> text(screen, R.id.txt_name).equals("王先生") && request("GET integralMarket/integral_sum") != null);
        assertEquals("400积分", text(screen, R.id.txt_final_money));

        // Tapping the address row must start AddressListActivity. No picker runs, so its result is
        // fed back by hand with receiveResult.
        screen.findViewById(R.id.lin_yesaddress).performClick();
        Intent pick = started(screen);
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        ModelAddressList other = GsonUtil.getGson().fromJson("{\"id\":\"7\",\"consignee_name\":\"李四\",\"consignee_mobile\":\"13900000002\",\"region_cn\":\"朝阳区\",\"community_cn\":\"幸福小区\",\"doorplate\":\"3-101\"}", ModelAddressList.class);
        // The picked address arrives as the model extra. The screen must show its region,
        // community and doorplate joined by single spaces.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("model", other));
        assertEquals("朝阳区 幸福小区 3-101", text(screen, R.id.txt_address));

        // The test waits for the order button to get a click listener, because a click before that
        // would not place the order.
        waitUntil(() -> screen.findViewById(R.id.lin_jiesuan).hasOnClickListeners());
        ButtonUtils.isFastDoubleClick(0); // a tap elsewhere: an earlier test's tap on this button is no double tap
        screen.findViewById(R.id.lin_jiesuan).performClick();
        // Waiting for the screen to finish gives the placeOrder request time to be recorded before
        // it is read.
        waitUntil(screen::isFinishing);
        String placed = request("POST integralMarket/placeOrder");
        // The body must carry the picked address's id 7 and its consignee rather than the default
        // address, and the product line as JSON with its tagid.
        assertTrue(placed, placed.contains("address_id=7") && placed.contains("contact=李四") && placed.contains("\"tagid\":\"t1\""));
        // After the order is placed, the screen hands over to the pay result screen with pay type
        // shop_point and the order total as the price.
        Intent result = started(screen);
        assertEquals(UnifyPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("shop_point", result.getStringExtra("pay_type"));
        assertEquals("400", result.getStringExtra("price"));
    }
}
