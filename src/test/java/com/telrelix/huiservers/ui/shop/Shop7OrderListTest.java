/*
 * Walks the first tab of the order list through four kinds of row. The unpaid order at the top is
 * cancelled through a reason dialog, then the shipped order now at row 0 is received. Next the
 * pickup order at row 0 starts its code screen, and the last row's review button starts the
 * comment centre. Each step reads row 0 again because the earlier step changed what sits at the
 * top, and rows() skips header views so positions match the data.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.vip.QRCodeActivity;

import org.junit.Test;

/**
 * SHOP-7: the order list; an unpaid order is cancelled with a reason, a shipped one received, one for pickup shows
 * its code, a done one reviewed.
 */
public class Shop7OrderListTest extends ShopTest {

    @Test
    public void shop7_cancelWithAReasonReceivePickUpAndReview() {
        signIn();
        ShopOrderListActivityNew screen = start(ShopOrderListActivityNew.class, new Intent().putExtra("tab", 0));
        // The list fills asynchronously, so the count is polled rather than read once.
        waitUntil(() -> rows((ListView) screen.findViewById(R.id.listview)).getCount() == 4);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals("待收货", text(row(list, 1), R.id.tv_pay_status));

        row(list, 0).findViewById(R.id.tv_btn_2).performClick();
        waitUntil(() -> dialogWith(R.id.is_cart));
        Dialog reasons = dialog();
        // Confirming before any reason is picked is refused with a toast, and the dialog stays
        // usable for the pick that follows.
        reasons.findViewById(R.id.confirm).performClick();
        assertEquals("请选择取消原因", toast());
        ListView reasonList = reasons.findViewById(R.id.list);
        // Passing a null view selects the reason at position 1 by index alone; that reason's text
        // shows up in the request checked below.
        reasonList.performItemClick(null, 1, 1);
        reasons.findViewById(R.id.confirm).performClick();
        // The cancelled order leaves the list, so the count drops from 4 to 3 and the next order
        // moves to row 0.
        waitUntil(() -> rows(list).getCount() == 3);
        assertNotNull(request("POST userCenter/set_remove {id=101, is_shopping_cart=1, oid=1001, p_m_id=81, remove_reason=地址填错了"));

        View shipped = row(list, 0);
        assertEquals("确认收货", text(shipped, R.id.tv_btn_1));
        shipped.findViewById(R.id.tv_btn_1).performClick();
        dialog().findViewById(R.id.submit).performClick();
        // The test waits on the path alone, then asserts the full line. This separates a request
        // that never came from one sent with the wrong ids.
        waitUntil(() -> request("GET userCenter/order_accept") != null);
        assertNotNull(request("GET userCenter/order_accept {id=102, oid=1002, p_m_id=82"));

        View pickup = row(list, 0);
        assertEquals("确认自提", text(pickup, R.id.tv_btn_1));
        pickup.findViewById(R.id.tv_btn_1).performClick();
        // The test starts QRCodeActivity from the intent the list launched, so the code Q104 and
        // its image must be reachable from what that intent carries.
        QRCodeActivity code = start(QRCodeActivity.class, started(screen));
        assertEquals("Q104", text(code, R.id.tv_code));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_code)).getDrawable());

        // The review button is on the last row, whatever the count is after the earlier steps.
        View done = row(list, rows(list).getCount() - 1);
        assertEquals("立即评价", text(done, R.id.tv_btn_1));
        done.findViewById(R.id.tv_btn_1).performClick();
        assertEquals(ShopCommentCenterActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    /**
     * Builds the row fresh from the unwrapped adapter, so the view reflects the data at this
     * moment and not a view the list recycled.
     */
    private static View row(ListView list, int position) {
        return rows(list).getView(position, null, list);
    }
}
