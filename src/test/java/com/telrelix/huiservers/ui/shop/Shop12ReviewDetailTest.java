/*
 * Opens a posted review's detail from a Comment built by Gson and checks its name, its text and
 * one child view per image. It then deletes the review through a confirm dialog. It checks the
 * delete request and that a Comment event was posted on EventBus while the screen finished.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.Comment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** SHOP-12: a posted review's detail, and deleting it. */
public class Shop12ReviewDetailTest extends ShopTest {
    /**
     * Set only by onEvent, so it stays false unless a Comment is posted while this test object is
     * registered.
     */
    boolean listReloads;

    @Subscribe
    public void onEvent(Comment comment) {
        listReloads = true;
    }

    @Test
    public void shop12_theReviewShowsWithItsPhotosAndIsDeleted() {
        signIn();
        Comment comment = new Gson().fromJson("{\"description\":\"很甜\",\"p_m_name\":\"果园店\",\"p_title\":\"苹果\",\"score\":\"5\","
                + "\"is_anonymous\":\"2\",\"score_time\":\"1700000000\",\"oid\":\"1003\",\"p_id\":\"5\",\"order_number\":\"SO1003\","
                + "\"imgs\":[{\"imgs\":\"s/1.png\"},{\"imgs\":\"s/2.png\"}]}", Comment.class);
        ShopCommentDetailActivity screen = start(ShopCommentDetailActivity.class, new Intent().putExtra("comment", comment));
        assertEquals("测试用户", text(screen, R.id.name));
        assertEquals("很甜", text(screen, R.id.content));
        // The Comment's imgs array has two entries, so img_list gets two children.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.img_list)).getChildCount());

        // Registered only around the delete, so just the event that the delete causes is counted;
        // it is unregistered once the screen finishes and before the asserts.
        EventBus.getDefault().register(this);
        screen.findViewById(R.id.right).performClick();
        dialog().findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        EventBus.getDefault().unregister(this);
        assertTrue(listReloads);
        assertEquals("POST userCenter/shopping_order_score_del {order_id=1003, product_id=5, token=t1, tokenSecret=s1}",
                request("POST userCenter/shopping_order_score_del"));
    }
}
