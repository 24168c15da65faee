/*
 * Goes through the refund centre. On the first page an order row holds a nested product list;
 * tapping a product's btn and choosing dialog item 0 opens ShopRefundActivity for that single
 * product. On the second page the in-progress list loads, and its first row, shown as "审核中", is
 * cancelled through a confirm dialog, leaving one row.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommonChooseDialog;

import org.junit.Test;

/** SHOP-14: the refund centre, applying for a refund and the refunds in progress. */
public class Shop14RefundCentreTest extends ShopTest {

    @Test
    public void shop14_aProductIsChosenForRefundAndARefundInProgressIsCancelled() {
        signIn();
        ShopRefundCenterActivity screen = start(ShopRefundCenterActivity.class, null);
        Fragment apply = screen.getSupportFragmentManager().getFragments().get(0);
        // Each outer row is an order, and its products sit in a ListView nested inside that row.
        waitUntil(() -> Shop10ReviewCentreTest.rows(apply).getCount() == 1);
        ListView orders = apply.getView().findViewById(R.id.listview);
        ListView products = Shop10ReviewCentreTest.rows(apply).getView(0, null, orders).findViewById(R.id.listview);
        assertEquals(2, products.getAdapter().getCount());
        products.getAdapter().getView(0, null, products).findViewById(R.id.btn).performClick();
        // The choose dialog appears after the tap, so the test waits until the current dialog is a
        // CommonChooseDialog.
        waitUntil(() -> dialog() instanceof CommonChooseDialog);
        ((ListView) dialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
        // Choosing item 0 opens the refund form with type "single" and refundStatu "0".
        Intent refund = started(screen);
        assertEquals(ShopRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("single", refund.getStringExtra("type"));
        assertEquals("0", refund.getStringExtra("refundStatu"));

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        Fragment going = screen.getSupportFragmentManager().getFragments().get(1);
        // Waits for both the second page's view and its two rows.
        waitUntil(() -> going.getView() != null && Shop10ReviewCentreTest.rows(going).getCount() == 2);
        // The in-progress list asks for page 1 with type=1.
        assertEquals("GET userCenter/refund_over_list {p=1, token=t1, tokenSecret=s1, type=1}", request("GET userCenter/refund_over_list"));
        ListView refunds = going.getView().findViewById(R.id.listview);
        View reviewing = Shop10ReviewCentreTest.rows(going).getView(0, null, refunds);
        assertEquals("审核中", text(reviewing, R.id.status));
        // btn1 on the "审核中" row and then the dialog's submit cancel it; the one row left shows
        // "退款中".
        reviewing.findViewById(R.id.btn1).performClick();
        dialog().findViewById(R.id.submit).performClick();
        waitUntil(() -> Shop10ReviewCentreTest.rows(going).getCount() == 1);
        assertEquals("退款中", text(Shop10ReviewCentreTest.rows(going).getView(0, null, refunds), R.id.status));
    }
}
