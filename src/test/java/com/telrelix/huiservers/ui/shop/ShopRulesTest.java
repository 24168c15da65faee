package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;

import org.junit.Test;

/** Rules and error paths the shop jobs rest on. */
public class ShopRulesTest extends ShopTest {

    @Test
    public void aFinishedRefundOffersDeleteAndItsDialogClosesOnConfirm() {
        signIn();
        RefundOrder order = new Gson().fromJson("{\"id\":\"302\",\"status\":\"6\",\"is_cancel\":0,\"cancel_img\":[],\"uptime\":\"1700002000\",\"cancel_amount\":\"40.00\",\"pro_amount\":\"40.00\",\"dis_fee\":\"0\","
                + "\"product\":[{\"p_title\":\"大米\",\"price\":\"40.00\",\"number\":\"1\",\"refundamount\":\"0\"}]}", RefundOrder.class);
        ShopRefundDetailActivity screen = start(ShopRefundDetailActivity.class, new Intent().putExtra("order", order));
        assertEquals(View.GONE, screen.findViewById(R.id.cancle_refund).getVisibility());

        screen.findViewById(R.id.del_refund).performClick();
        Dialog confirm = dialog();
        confirm.findViewById(R.id.submit).performClick();
        assertFalse(confirm.isShowing());
        waitUntil(screen::isFinishing);
        assertEquals("POST userCenter/del_refund {id=302, token=t1, tokenSecret=s1}", request("POST userCenter/del_refund"));
    }
}
