/*
 * Signs in, opens goods 21 and its spec sheet, and checks that the sheet shows stock of 2 for the
 * default spec. Plus must stop at 2, with a toast on the next try. Confirming must start the order
 * screen with the points total, the store name, and a one-line order list carrying the spec id and
 * quantity.
 */
package com.telrelix.huiservers.ui.vip;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.SubmitOrderBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** PTS-4: the spec sheet caps the quantity at the spec's stock and opens the order with the points total. */
public class Pts4SpecQuantityTest extends PointsTest {

    @Test
    public void pts4_quantityStopsAtStockAndTheOrderOpens() {
        signIn();
        PointGoodsDetailActivity screen = start(PointGoodsDetailActivity.class, new Intent().putExtra("id", "21"));
        waitUntil(() -> text(screen, R.id.txt_name).equals("保温杯"));
        screen.findViewById(R.id.tv_XS_type).performClick();
        PointShopTagDialog sheet = (PointShopTagDialog) ShadowDialog.getLatestDialog();
        assertEquals("库存：2个", ((TextView) sheet.findViewById(R.id.txt_inv)).getText().toString());

        // The quantity starts at 1, so one plus reaches the stock of 2.
        sheet.findViewById(R.id.img_zheng_jia).performClick();
        assertEquals("2", ((TextView) sheet.findViewById(R.id.edit_num)).getText().toString());
        sheet.findViewById(R.id.img_zheng_jia).performClick();
        // A plus past stock is refused with the sold-out toast, and the count stays at 2.
        assertEquals("已售罄", toast());
        assertEquals("2", ((TextView) sheet.findViewById(R.id.edit_num)).getText().toString());

        sheet.findViewById(R.id.txt_btn).performClick();
        Intent order = started(screen);
        assertEquals(PointConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Two items of the default spec at 200 points each, the price the detail shows, give the
        // total of 400.
        assertEquals("400", order.getStringExtra("allPrice"));
        assertEquals("社区便利店", order.getStringExtra("store_name"));
        // The order lines travel as a serializable list; the unchecked cast relies on the extra
        // being a List of SubmitOrderBean.
        SubmitOrderBean line = ((List<SubmitOrderBean>) order.getSerializableExtra("pro")).get(0);
        assertEquals("t1", line.getTagid());
        assertEquals("2", line.getNumber());
    }
}
