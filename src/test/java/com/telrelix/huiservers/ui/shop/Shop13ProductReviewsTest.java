/*
 * Opens all reviews of product 5 without signing in. It checks the first page's request, the two
 * rows with the first row's text, the hidden no-data view and the title.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** SHOP-13: all reviews of one product, paged. */
public class Shop13ProductReviewsTest extends ShopTest {

    @Test
    public void shop13_theProductsReviewsArePaged() {
        SeeAllPingActivity screen = start(SeeAllPingActivity.class, new Intent().putExtra("shop_id", "5"));
        ListView reviews = screen.findViewById(R.id.list_center);
        waitUntil(() -> reviews.getAdapter().getCount() == 2);
        // Paging is carried in the path, id and then p/1, with an empty parameter map and no token
        // fields.
        assertEquals("GET shop/goods_review/id/5/p/1 {}", request("GET shop/goods_review"));
        assertEquals("很甜", text(reviews.getAdapter().getView(0, null, reviews), R.id.content));
        assertEquals(View.GONE, screen.findViewById(R.id.rel_no_data).getVisibility());
        assertEquals("商品评价", text(screen, R.id.title_name));
    }
}
