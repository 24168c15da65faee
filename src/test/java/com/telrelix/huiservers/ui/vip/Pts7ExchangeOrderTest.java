/*
 * Checks the exchange order screen for an order waiting for pickup. The screen loads
 * goodsExchangeDetail by the id in the intent, together with the signed-in token, and shows the
 * points and the pickup address. Its three controls start the QR code screen, a dial intent and
 * navigation. The QR screen is started from the captured intent, so it gets the same extras.
 */
package com.telrelix.huiservers.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** PTS-7: an exchange order waiting for pickup shows its pickup code, calls the store and navigates. */
public class Pts7ExchangeOrderTest extends PointsTest {

    @Test
    public void pts7_orderShowsPickupCodeCallsAndNavigates() {
        signIn();
        PointShopDetailActivity screen = start(PointShopDetailActivity.class, new Intent().putExtra("id", "11"));
        waitUntil(() -> text(screen, R.id.tv_status).equals("待用户取货"));
        // The whole request line is compared, so the parameter order and the token pair must match
        // exactly.
        assertEquals("GET integralMarket/goodsExchangeDetail {id=11, token=t1, tokenSecret=s1}", request("GET integralMarket/goodsExchangeDetail"));
        assertEquals("200积分", text(screen, R.id.point_num));
        assertEquals("幸福小区1号商铺", text(screen, R.id.lift_address));

        screen.findViewById(R.id.lift_code).performClick();
        Intent code = started(screen);
        assertEquals(QRCodeActivity.class.getName(), code.getComponent().getClassName());
        // The type extra must be 2. Reading it with a default of 0 makes a missing extra fail the
        // check.
        assertEquals(2, code.getIntExtra("type", 0));
        QRCodeActivity qr = start(QRCodeActivity.class, code);
        assertEquals("QR-11", text(qr, R.id.tv_code));
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_code)).getDrawable());

        screen.findViewById(R.id.link).performClick();
        // The store's phone number goes out as a tel: URI in the started intent's data.
        assertEquals("tel:01088886666", started(screen).getData().toString());

        // With no navigation app installed, the tap ends in a toast rather than a started
        // activity.
        screen.findViewById(R.id.location).performClick();
        assertEquals("请先安装第三方导航软件", toast());
    }
}
