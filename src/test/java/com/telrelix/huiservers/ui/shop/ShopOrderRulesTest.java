/*
 * Checks ordering rules across several screens. In the own-store list, the spec sheet refuses a
 * quantity beyond stock after only one limit request. At checkout, each merchant keeps its own
 * delivery choice and its own sheet dialog, and a coupon leaves freight in the final sum. A detail
 * that did not load ignores taps, a pickup order's map opens a geo search for the store, and an
 * expired unpaid order shows as cancelled. The sheet and pick helpers open a merchant's delivery
 * dialog and tap one of its options.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Rules of ordering: spec quantities, delivery choices per merchant, the payment deadline. */
public class ShopOrderRulesTest extends ShopTest {

    @Test
    public void aSpecCannotExceedItsInventory() {
        signIn();
        ZiYingListActivity screen = start(ZiYingListActivity.class, null);
        // The list view is looked up inside the wait, since it may not exist yet when the screen
        // starts; two goods rows are expected.
        waitUntil(() -> screen.findViewById(R.id.listView) != null && rows((ListView) screen.findViewById(R.id.listView)).getCount() == 2);
        ListView goods = screen.findViewById(R.id.listView);
        rows(goods).getView(0, null, goods).findViewById(R.id.iv_cart).performClick();
        waitUntil(() -> dialogWith(R.id.tv_goumai));
        ListView tags = dialog().findViewById(R.id.list);
        // One plus takes the quantity from 1 to 2, which the wait confirms on a freshly built row.
        tags.getAdapter().getView(0, null, tags).findViewById(R.id.img_zheng_jia).performClick();
        waitUntil(() -> "2".equals(text(tags.getAdapter().getView(0, null, tags), R.id.tv_num)));
        tags.getAdapter().getView(0, null, tags).findViewById(R.id.img_zheng_jia).performClick();
        assertEquals("此商品已超出库存数量", toast());
        // Both plus taps together send only one limit request, so the second tap is refused
        // without a new check.
        assertEquals(1, requests().stream().filter(line -> line.startsWith("POST shop/shop_limit")).count());
    }

    @Test
    public void eachMerchantKeepsItsOwnDeliveryChoice() {
        signIn();
        ConfirmOrderActivityNew screen = start(ConfirmOrderActivityNew.class, new Intent().putExtra("all", "100.00").putExtra("pro", "[]"));
        waitUntil(() -> "张三".equals(text(screen, R.id.txt_name)));
        ListView merchants = screen.findViewById(R.id.list_order_group);
        // The first merchant's sheet opens with nothing chosen, so confirming at once is refused.
        Dialog first = sheet(merchants, 0);
        first.findViewById(R.id.confirm).performClick();
        assertEquals("请选择配送方式", toast());
        // Option 2 is not offered for this merchant, and picking it is refused with a toast.
        pick(first, 2);
        assertEquals("该商家或商品暂不支持", toast());
        pick(first, 0);
        first.findViewById(R.id.confirm).performClick();

        // The second merchant gets its own sheet; picking option 1 there must not change the first
        // merchant's choice.
        pick(sheet(merchants, 1), 1);
        dialog().findViewById(R.id.confirm).performClick();
        Dialog again = sheet(merchants, 0);
        // Identity is checked, not equality: the first merchant's sheet object is reused, so the
        // pick made in it earlier is still there.
        assertTrue(again == first);
        again.findViewById(R.id.confirm).performClick();
        // Option 0 is the 5.00 courier and option 1 the free pickup, each shown with its price on
        // its own merchant's row.
        assertEquals("小慧快送 ￥5.00", text(merchants.getAdapter().getView(0, null, merchants), R.id.peisong));
        assertEquals("到店自提 ￥0.00", text(merchants.getAdapter().getView(1, null, merchants), R.id.peisong));
    }

    @Test
    public void aCouponKeepsTheFreightInTheTotal() {
        signIn();
        ConfirmOrderActivityNew screen = start(ConfirmOrderActivityNew.class, new Intent().putExtra("all", "100.00").putExtra("pro", "[]"));
        waitUntil(() -> "张三".equals(text(screen, R.id.txt_name)));
        // Delivery is chosen first so that 5.00 freight is already on the order before a coupon is
        // applied.
        pick(sheet(screen.findViewById(R.id.list_order_group), 0), 0);
        dialog().findViewById(R.id.confirm).performClick();
        waitUntil(() -> "+ ¥ 5.00".equals(text(screen, R.id.tv_all_yunfei)));

        screen.findViewById(R.id.txt_youhuiquan).performClick();
        waitUntil(() -> request("POST shop/my_coupon_list") != null);
        Dialog coupons = dialog();
        ListView list = coupons.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_right_btn).performClick();
        waitUntil(() -> !coupons.isShowing());
        // The expected sum is the goods total of 100.00 plus the 5.00 freight less the coupon;
        // this field shows a single decimal.
        assertEquals("¥90.0", text(screen, R.id.txt_final_money));
    }

    @Test
    public void anOrderThatDidNotLoadIgnoresTapsOnItsTrackAndStore() {
        signIn();
        // Switching data after the default shop data gives the detail screen an order it cannot
        // load.
        data("shop/expired");
        ShopOrderDetailActivityNew screen = start(ShopOrderDetailActivityNew.class,
                new Intent().putExtra("id", "102").putExtra("p_m_id", "82").putExtra("oid", "1002"));
        waitUntil(() -> request("GET userCenter/shopping_order_details ") != null);
        screen.findViewById(R.id.track_view).performClick();
        screen.findViewById(R.id.txt_mer_name).performClick();
        // Neither the track tap nor the store tap may start any activity while the order is
        // missing.
        assertNull(started(screen));
    }

    @Test
    public void aPickupOrdersMapSearchesTheStoreAddress() {
        signIn();
        // A handler is registered for exactly this geo intent, so resolving it in the test
        // environment finds an app to start.
        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("幸福小区1号商铺")));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "maps";
        app.activityInfo.name = "maps.Map";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(map, app);
        ShopOrderDetailActivityNew screen = start(ShopOrderDetailActivityNew.class,
                new Intent().putExtra("id", "104").putExtra("p_m_id", "82").putExtra("oid", "1004"));
        waitUntil(() -> "幸福小区1号商铺".equals(text(screen, R.id.lift_address)));
        screen.findViewById(R.id.location).performClick();
        // Only the data URI is compared, which ties the map to the store address without fixing
        // the action or the package.
        assertEquals(map.getData(), started(screen).getData());
    }

    @Test
    public void anOrderNotPaidInTimeShowsCancelled() {
        signIn();
        data("shop/expired");
        // In this data, order 1004 was not paid before its deadline.
        ShopOrderDetailActivityDfk screen = start(ShopOrderDetailActivityDfk.class, new Intent().putExtra("oid", "1004"));
        waitUntil(() -> "已取消".equals(text(screen, R.id.tv_status)));
        assertEquals("取消原因：超时未付款", text(screen, R.id.tv_status_info));
        // The pay button is hidden and nothing is started, so an expired order offers no way to
        // pay.
        assertEquals(View.GONE, screen.findViewById(R.id.btn1).getVisibility());
        assertNull(started(screen));
    }

    /**
     * Taps a merchant row's delivery field, waits until the latest dialog is an open delivery
     * sheet, and returns that sheet.
     */
    private static Dialog sheet(ListView merchants, int row) {
        merchants.getAdapter().getView(row, null, merchants).findViewById(R.id.peisongv).performClick();
        waitUntil(() -> dialogWith(R.id.confirm) && dialog().isShowing());
        return dialog();
    }

    /**
     * Taps the option row at this index inside the sheet's list; the row is built fresh from the
     * adapter on each call.
     */
    private static void pick(Dialog sheet, int option) {
        ListView options = sheet.findViewById(R.id.list);
        options.getAdapter().getView(option, null, options).findViewById(R.id.contentv).performClick();
    }
}
