/*
 * Goes through the review centre. The first pager page lists products to review and opens
 * ShopCommentActivity with the chosen product. The second page lists posted reviews and deletes
 * one through a confirm dialog, checking the delete request. The static rows helper is also used
 * by the refund-centre test.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.CommentProBean;

import org.junit.Test;

/** SHOP-10: the review centre, products to review and reviews posted. */
public class Shop10ReviewCentreTest extends ShopTest {

    /**
     * page.getView() is null until the fragment's view exists, so this may only be called once it
     * does.
     */
    static ListAdapter rows(Fragment page) {
        return rows((ListView) page.getView().findViewById(R.id.listview));
    }

    @Test
    public void shop10_productsToReviewOpenTheFormAndPostedReviewsCanBeDeleted() {
        signIn();
        ShopCommentCenterActivity screen = start(ShopCommentCenterActivity.class, null);
        // Relies on the fragment manager listing the pager pages in order, with index 0 as the
        // to-review page.
        Fragment toReview = screen.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> rows(toReview).getCount() == 2);
        ListView list = toReview.getView().findViewById(R.id.listview);
        // Taps the btn of row 1; the product's order_info_id of 502 in the started intent shows
        // which row was used.
        rows(toReview).getView(1, null, list).findViewById(R.id.btn).performClick();
        Intent form = started(screen);
        assertEquals(ShopCommentActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("502", ((CommentProBean) form.getSerializableExtra("product")).getOrder_info_id());

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        Fragment posted = screen.getSupportFragmentManager().getFragments().get(1);
        // The second page may have no view yet after setCurrentItem, so the wait checks getView()
        // before counting rows.
        waitUntil(() -> posted.getView() != null && rows(posted).getCount() == 2);
        ListView reviews = posted.getView().findViewById(R.id.listview);
        assertEquals("非常满意", text(rows(posted).getView(0, null, reviews), R.id.score_txt));
        // A delete takes the row's more button and then the dialog's submit; the count falling
        // from 2 to 1 shows the list was updated.
        rows(posted).getView(0, null, reviews).findViewById(R.id.more).performClick();
        dialog().findViewById(R.id.submit).performClick();
        waitUntil(() -> rows(posted).getCount() == 1);
        assertEquals("POST userCenter/shopping_order_score_del {order_id=1003, product_id=5, token=t1, tokenSecret=s1}",
                request("POST userCenter/shopping_order_score_del"));
    }
}
