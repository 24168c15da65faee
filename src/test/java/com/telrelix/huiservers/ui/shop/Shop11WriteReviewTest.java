/*
 * Fills the product review form with star taps, text and one photo, then checks that the upload
 * carries all of them. A first submit with no text must be refused by a toast. addPhoto puts a
 * photo into a grid as the image picker's result, and the refund application test uses it too.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.CommentProBean;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** SHOP-11: writing a product review with stars, text and photos. */
public class Shop11WriteReviewTest extends ShopTest {

    /** Picks a photo in the grid's add cell, as the image picker hands it back. */
    static void addPhoto(android.app.Activity screen, int gridId, String name) throws Exception {
        // Writes a real three-byte file in the cache directory, so the path handed back points at
        // a file that exists.
        File photo = new File(screen.getCacheDir(), name);
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        GridView grid = screen.findViewById(gridId);
        // The add cell is the grid's last position; clicking it makes the screen start an
        // activity, whose intent started(screen) then returns.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // Delivers the picked items as the result of that started intent, with the picker's result
        // code and extra key.
        shadowOf(screen).receiveResult(started(screen), ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    @Test
    public void shop11_theReviewIsUploadedWithItsScoresTextAndPhotos() throws Exception {
        signIn();
        CommentProBean product = new Gson().fromJson("{\"p_m_name\":\"果园店\",\"p_m_id\":\"81\",\"p_title\":\"苹果\",\"oid\":\"1003\","
                + "\"p_id\":\"5\",\"order_info_id\":\"501\",\"order_number\":\"SO1003\"}", CommentProBean.class);
        ShopCommentActivity screen = start(ShopCommentActivity.class, new Intent().putExtra("product", product));
        // The header is built from the product's order_number.
        assertEquals("订单编号：SO1003", text(screen, R.id.order_no));
        ((ViewGroup) screen.findViewById(R.id.ratingBar3)).getChildAt(1).performClick();
        ((ViewGroup) screen.findViewById(R.id.ratingBar4)).getChildAt(3).performClick();
        // Submitting with stars but no text is refused with a toast.
        screen.findViewById(R.id.right).performClick();
        assertEquals("请填写评价", toast());

        ((TextView) screen.findViewById(R.id.comment)).setText("很新鲜");
        addPhoto(screen, R.id.imgs, "review.jpg");
        // The grid holds two cells: the one photo plus the add cell.
        assertEquals(2, ((GridView) screen.findViewById(R.id.imgs)).getAdapter().getCount());
        screen.findViewById(R.id.right).performClick();
        // Finishing the screen marks the upload as done; the request is read only after that.
        waitUntil(screen::isFinishing);
        String post = request("POST userCenter/shopping_order_score");
        // Tapping star child n gives a score of n+1: child 1 gives attitude_score=2 and child 3
        // gives logistics_score=4. score=5 is sent even though that bar was not tapped. The one
        // photo goes as part scoreimg0, with pic_num=1.
        assertTrue(post, post.contains("attitude_score=2") && post.contains("logistics_score=4") && post.contains("score=5")
                && post.contains("description=很新鲜") && post.contains("is_anonymous=2") && post.contains("pic_num=1")
                && post.contains("files=[scoreimg0:review.jpg]"));
    }
}
