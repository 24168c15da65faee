/*
 * Opens the detail of a refund built by Gson with status "2" and is_cancel 0, and checks its step
 * list, number, amount and hidden delete action. It then cancels the refund through a confirm
 * dialog and checks that the screen finishes and sends the cancel request for id 301.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;

import org.junit.Test;

/** SHOP-16: a refund's detail and the actions of its state. */
public class Shop16RefundDetailTest extends ShopTest {

    @Test
    public void shop16_aRefundUnderReviewShowsItsStepsAndIsCancelled() {
        signIn();
        RefundOrder order = new Gson().fromJson("{\"id\":\"301\",\"p_m_name\":\"粮油店\",\"status\":\"2\",\"is_cancel\":0,\"cancel_number\":\"R301\","
                + "\"uptime\":\"1700002000\",\"cancel_reason\":\"发错货了\",\"cancel_amount\":\"40.00\",\"pro_amount\":\"40.00\",\"dis_fee\":\"5.00\","
                + "\"cancel_img\":[{\"imgs\":\"r/1.png\"}],\"product\":[{\"p_title\":\"大米\",\"price\":\"40.00\",\"number\":\"1\",\"refundamount\":\"0\"}]}",
                RefundOrder.class);
        ShopRefundDetailActivity screen = start(ShopRefundDetailActivity.class, new Intent().putExtra("order", order));
        LinearLayout steps = screen.findViewById(R.id.pro_list);
        // Two step rows, the second labelled "商家审核".
        assertEquals(2, steps.getChildCount());
        assertEquals("商家审核", text(steps.getChildAt(1), R.id.pro_text));
        assertEquals("R301", text(screen, R.id.refund_no));
        // The amount keeps the two decimals of cancel_amount and gets the "¥" sign.
        assertEquals("¥40.00", text(screen, R.id.refund_amount));
        assertEquals(View.GONE, screen.findViewById(R.id.del_refund).getVisibility());

        // Cancelling needs the button and then the dialog's submit; the screen closes afterwards.
        screen.findViewById(R.id.cancle_refund).performClick();
        dialog().findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("POST userCenter/refund_cancel {id=301, token=t1, tokenSecret=s1}", request("POST userCenter/refund_cancel"));
    }
}
