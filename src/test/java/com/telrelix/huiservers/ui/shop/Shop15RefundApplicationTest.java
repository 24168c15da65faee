/*
 * Fills the refund application for an order with two products and checks the amounts shown for
 * each order status and refund type. The apply helper starts ShopRefundActivity from the ORDER
 * template. The full test chooses a reason through a dialog, adds a photo with the review test's
 * helper, and checks the upload. The second test only reads the displayed amount for three status
 * and type pairs.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;

import org.junit.Test;

/** SHOP-15: applying for a refund: amount, reason and photos. */
public class Shop15RefundApplicationTest extends ShopTest {
    /**
     * Order template whose only %s is the status; it holds amount 50.00, dis_fee 5.00,
     * points_amount 2.00, rule_amount 3.00 and two products, 601 and 602.
     */
    static final String ORDER = "{\"id\":\"201\",\"oid\":\"1002\",\"p_m_id\":\"82\",\"p_m_name\":\"粮油店\",\"status\":\"%s\",\"amount\":\"50.00\","
            + "\"dis_fee\":\"5.00\",\"points_amount\":\"2.00\",\"rule_amount\":\"3.00\",\"product\":["
            + "{\"p_title\":\"大米\",\"price\":\"40.00\",\"number\":\"1\",\"refundamount\":\"4.00\",\"points_amount\":\"1.00\",\"rule_amount\":\"2.00\",\"order_info_id\":\"601\"},"
            + "{\"p_title\":\"小米\",\"price\":\"10.00\",\"number\":\"1\",\"refundamount\":\"1.00\",\"points_amount\":\"1.00\",\"rule_amount\":\"1.00\",\"order_info_id\":\"602\"}]}";

    /**
     * Always passes the first product and refundStatu "0"; the type decides whether one product or
     * the whole order is refunded.
     */
    static ShopRefundActivity apply(String status, String type) {
        RefundOrder order = new Gson().fromJson(String.format(ORDER, status), RefundOrder.class);
        return start(ShopRefundActivity.class, new Intent().putExtra("order", order).putExtra("type", type)
                .putExtra("product", order.getProduct().get(0)).putExtra("refundStatu", "0"));
    }

    @Test
    public void shop15_theWholeOrderRefundIsAskedWithReasonAndPhoto() throws Exception {
        signIn();
        ShopRefundActivity screen = apply("7", "all");
        // With status 7 and type all, 40.0 matches the amount of 50 less dis_fee 5, points_amount
        // 2 and rule_amount 3.
        assertEquals("￥40.0", text(screen, R.id.refund_amount));
        // A whole-order refund lists both products.
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请选择退款原因", toast());

        screen.findViewById(R.id.reason).performClick();
        // The reason dialog is recognised by its cartv view.
        waitUntil(() -> dialogWith(R.id.cartv));
        assertEquals("选择退款原因", text(dialog().getWindow().getDecorView(), R.id.tv_name));
        ((ListView) dialog().findViewById(R.id.list)).performItemClick(null, 1, 1);
        // Position 1 is "发错货了", and it reaches the screen only after confirm is tapped.
        dialog().findViewById(R.id.confirm).performClick();
        assertEquals("发错货了", text(screen, R.id.reason));
        Shop11WriteReviewTest.addPhoto(screen, R.id.img_gird, "proof.jpg");
        screen.findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        String post = request("POST userCenter/refund_save");
        // A whole-order refund joins both products' ids with a comma, and the one photo goes as
        // part refundimg0.
        assertTrue(post, post.contains("cancel_reason=发错货了") && post.contains("order_info_id=601,602") && post.contains("oid=1002")
                && post.contains("pic_num=1") && post.contains("files=[refundimg0:proof.jpg]"));
    }

    @Test
    public void theFreightIsRefundedUnlessTheOrderIsComplete() {
        // 33.0 matches the product price of 40 less its refundamount 4, points_amount 1 and
        // rule_amount 2.
        assertEquals("￥33.0", text(apply("7", "single"), R.id.refund_amount));
        // With status 2 the 5.00 dis_fee is added back: 33 + 5 = 38.
        assertEquals("￥38.0", text(apply("2", "single"), R.id.refund_amount));
        // 45.0 matches 50 less 2 and 3, keeping the 5.00 that status 7 left out of the 40.0 above.
        assertEquals("￥45.0", text(apply("2", "all"), R.id.refund_amount));
    }
}
