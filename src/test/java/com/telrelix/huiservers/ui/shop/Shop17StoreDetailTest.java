/*
 * Opens store 81, waits for its name, then checks the fan count and address. It then follows and
 * unfollows the store, checking the button text, the fan count moving from 12 to 13 and back, and
 * the request sent for each tap.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** SHOP-17: a goods store's detail; following it counts one more fan, unfollowing one less. */
public class Shop17StoreDetailTest extends ShopTest {

    @Test
    public void shop17_followAndUnfollowTheStore() {
        signIn();
        StoreDetailActivity screen = start(StoreDetailActivity.class, new Intent().putExtra("id", "81"));
        waitUntil(() -> "果园店".equals(text(screen, R.id.store_name)));
        // Each follow or unfollow tap moves this count by one.
        assertEquals("粉丝数12", text(screen, R.id.follow_num));
        assertEquals("北京 北京 朝阳", text(screen, R.id.address));

        screen.findViewById(R.id.follow).performClick();
        waitUntil(() -> "已关注".equals(text(screen, R.id.follow)));
        assertEquals("粉丝数13", text(screen, R.id.follow_num));
        // Following is a GET to members_collection and unfollowing is a POST to
        // members_collection_del, both with p_id=81 and type=2.
        assertNotNull(request("GET userCenter/members_collection {p_id=81, token=t1, tokenSecret=s1, type=2}"));

        screen.findViewById(R.id.follow).performClick();
        waitUntil(() -> "+ 关注".equals(text(screen, R.id.follow)));
        assertEquals("粉丝数12", text(screen, R.id.follow_num));
        assertNotNull(request("POST userCenter/members_collection_del {p_id=81, token=t1, tokenSecret=s1, type=2}"));
    }
}
