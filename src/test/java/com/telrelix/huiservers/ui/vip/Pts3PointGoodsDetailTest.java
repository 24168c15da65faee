/*
 * Opens points goods 21 as a guest and checks the single detail request and the points price, cash
 * price and sales shown. It then taps exchange: a guest is sent to sign in. After signIn, the same
 * tap on the still open screen opens the spec sheet.
 */
package com.telrelix.huiservers.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.login.LoginVerifyCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** PTS-3: a points goods item shows its price and sales; exchanging asks a guest to sign in, a user to pick a spec. */
public class Pts3PointGoodsDetailTest extends PointsTest {

    @Test
    public void pts3_goodsShowAndExchangeNeedsSignIn() {
        PointGoodsDetailActivity screen = start(PointGoodsDetailActivity.class, new Intent().putExtra("id", "21"));
        waitUntil(() -> text(screen, R.id.txt_name).equals("保温杯"));
        // The detail request carries only the goods id.
        assertEquals("GET integralMarket/goodsDetail {id=21}", request("GET integralMarket/goodsDetail"));
        assertEquals("200积分", text(screen, R.id.txt_price));
        assertEquals("¥39", text(screen, R.id.txt_yuan_price));
        assertEquals("已售17", text(screen, R.id.txt_num));

        screen.findViewById(R.id.tv_XS_type).performClick();
        assertEquals(LoginVerifyCodeActivity.class.getName(), started(screen).getComponent().getClassName());
        // Signing in without restarting the screen shows that the sign-in state is checked when
        // the tap happens.
        signIn();
        screen.findViewById(R.id.tv_XS_type).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PointShopTagDialog);
    }
}
