/*
 * Covers two rules the shop flows rest on. First, a finished refund in status 6, parsed from JSON
 * and passed as an extra, hides cancel and offers delete. Its confirm dialog closes on the click,
 * and the screen finishes after posting the delete with the signed-in token. Second, adding to the
 * cart from the own-store list sends a guest to sign in and a non-member to the membership page.
 * Goods are refused outside delivery hours.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.login.LoginVerifyCodeActivity;
import com.telrelix.huiservers.ui.vip.VipIndexActivity;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;

import org.junit.Test;

/** Rules and error paths the shop jobs rest on. */
public class ShopRulesTest extends ShopTest {

    @Test
    public void aFinishedRefundOffersDeleteAndItsDialogClosesOnConfirm() {
        signIn();
        // The refund is parsed from JSON instead of loaded, so the screen starts from the extra
        // alone.
        RefundOrder order = new Gson().fromJson("{\"id\":\"302\",\"status\":\"6\",\"is_cancel\":0,\"cancel_img\":[],\"uptime\":\"1700002000\",\"cancel_amount\":\"40.00\",\"pro_amount\":\"40.00\",\"dis_fee\":\"0\","
                + "\"product\":[{\"p_title\":\"大米\",\"price\":\"40.00\",\"number\":\"1\",\"refundamount\":\"0\"}]}", RefundOrder.class);
        ShopRefundDetailActivity screen = start(ShopRefundDetailActivity.class, new Intent().putExtra("order", order));
        assertEquals(View.GONE, screen.findViewById(R.id.cancle_refund).getVisibility());

        screen.findViewById(R.id.del_refund).performClick();
        Dialog confirm = dialog();
        confirm.findViewById(R.id.submit).performClick();
        // The dialog must already be closed right after the click, before the screen finishes.
        assertFalse(confirm.isShowing());
        waitUntil(screen::isFinishing);
        // The token fields in the delete must be the ones in force after signIn.
        assertEquals("POST userCenter/del_refund {id=302, token=t1, tokenSecret=s1}", request("POST userCenter/del_refund"));
    }

    @Test
    public void addingToTheCartNeedsSignInMembershipForMembersGoodsAndDeliveryHours() {
        // Clearing the token makes the user a guest for the first tap.
        ApiHttpClient.TOKEN = null;
        data("shop/gates");
        ZiYingListActivity screen = start(ZiYingListActivity.class, null);
        waitUntil(() -> screen.findViewById(R.id.listView) != null && rows((ListView) screen.findViewById(R.id.listView)).getCount() == 2);
        ListView list = screen.findViewById(R.id.listView);
        // As a guest, even the row later refused for delivery hours goes to sign-in, so the
        // sign-in check runs before the hours check.
        rows(list).getView(1, null, list).findViewById(R.id.iv_cart).performClick();
        assertEquals(LoginVerifyCodeActivity.class.getName(), started(screen).getComponent().getClassName());

        // Signing in on the open screen changes what the next taps do without restarting it.
        signIn();
        rows(list).getView(0, null, list).findViewById(R.id.iv_cart).performClick();
        assertEquals(VipIndexActivity.class.getName(), started(screen).getComponent().getClassName());
        rows(list).getView(1, null, list).findViewById(R.id.iv_cart).performClick();
        assertEquals("当前时间不在派送时间范围内", toast());
    }
}
