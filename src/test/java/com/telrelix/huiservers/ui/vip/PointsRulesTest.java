/*
 * Checks rules of the points mall around the goods detail, its spec sheet, order confirmation,
 * keyword search, a picked-up order and the share link. A spec with zero or empty stock is refused
 * as sold out. A detail without goods ignores taps on specs and share. An order is refused without
 * an address or with too few points, and no order request is sent. A new keyword restarts paging
 * at page 1, and an empty one is refused. Several tests skip signIn where the behaviour tested
 * does not depend on it.
 */
package com.telrelix.huiservers.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.ModelPointDetail;
import com.telrelix.huiservers.ui.shop.GoodsTag;
import com.telrelix.libraryservice.utils.ButtonUtils;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Rules of the points mall: sold-out specs, missing address, too few points, search paging, picked-up orders, share links. */
public class PointsRulesTest extends PointsTest {

    @Test
    public void soldOutSpecCannotBeOrdered() {
        signIn();
        PointGoodsDetailActivity screen = start(PointGoodsDetailActivity.class, new Intent().putExtra("id", "21"));
        waitUntil(() -> text(screen, R.id.txt_name).equals("保温杯"));
        screen.findViewById(R.id.tv_XS_type).performClick();
        // The sheet is the dialog opened last; it is cast because the test reads its own views.
        PointShopTagDialog sheet = (PointShopTagDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.size_flow_layout)).getChildAt(1).performClick();
        // The spec tapped above, child 1 of the flow layout, has no stock, so the quantity becomes
        // 0 and the detail's price changes to 150.
        assertEquals("0", ((TextView) sheet.findViewById(R.id.edit_num)).getText().toString());
        assertEquals("150积分", text(screen, R.id.txt_price));
        sheet.findViewById(R.id.txt_btn).performClick();
        // Confirming with quantity 0 is refused, and no order screen opens.
        assertEquals("已售罄", toast());
        assertNull(started(screen));
    }

    @Test
    public void aSpecWithoutInventoryIsSoldOut() {
        // There is no signIn here, because the sheet is built directly below and only its own
        // stock check is tested.
        PointGoodsDetailActivity screen = start(PointGoodsDetailActivity.class, new Intent().putExtra("id", "21"));
        waitUntil(() -> text(screen, R.id.txt_name).equals("保温杯"));
        // The tag's inventory is an empty string, which must be treated as sold out just like
        // zero.
        GoodsTag tag = new Gson().fromJson("{\"id\":\"t3\",\"tagname\":\"中号\",\"inventory\":\"\",\"unit\":\"个\",\"integral_price\":\"180\"}", GoodsTag.class);
        ModelPointDetail.DataBean goods = new Gson().fromJson("{\"id\":\"21\",\"title\":\"保温杯\"}", ModelPointDetail.DataBean.class);
        // The sheet is built by hand with a single tag and a bare goods bean; the listener does
        // nothing because confirm is expected to stop at the stock check.
        PointShopTagDialog sheet = new PointShopTagDialog(screen, 0, Collections.singletonList(tag), goods, (chosen, position) -> { });
        sheet.show();
        sheet.findViewById(R.id.txt_btn).performClick();
        assertEquals("已售罄", toast());
        assertNull(started(screen));
    }

    @Test
    public void goodsThatDidNotLoadOpenNoSpecsAndNoShare() {
        signIn();
        // With this data the detail request gives no goods, so neither the spec tap nor the share
        // tap may open anything.
        data("points/none");
        PointGoodsDetailActivity screen = start(PointGoodsDetailActivity.class, new Intent().putExtra("id", "21"));
        waitUntil(() -> request("GET integralMarket/goodsDetail") != null);
        screen.findViewById(R.id.tv_XS_type).performClick();
        screen.findViewById(R.id.iv_share).performClick();
        // Another kind of dialog may be the latest one; only the spec sheet is ruled out.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PointShopTagDialog);
        assertNull(started(screen));
    }

    @Test
    public void orderNeedsAnAddress() {
        signIn();
        data("points/none");
        // The argument to order is the points total, as the too-few-points case shows with 5000
        // against 1000 available.
        PointConfirmOrderActivity screen = start(PointConfirmOrderActivity.class, Pts5ConfirmPointsOrderTest.order("400"));
        // The order button gets its listener only once the screen's data is in, so a tap before
        // that would prove nothing.
        waitUntil(() -> screen.findViewById(R.id.lin_jiesuan).hasOnClickListeners());
        ButtonUtils.isFastDoubleClick(0); // a tap elsewhere: an earlier test's tap on this button is no double tap
        screen.findViewById(R.id.lin_jiesuan).performClick();
        assertEquals("收货地址不能为空", toast());
        // Without an address, no order request is sent at all.
        assertNull(request("POST integralMarket/placeOrder"));
    }

    @Test
    public void tooFewPointsKeepTheOrderButtonOff() {
        signIn();
        PointConfirmOrderActivity screen = start(PointConfirmOrderActivity.class, Pts5ConfirmPointsOrderTest.order("5000"));
        // Waiting for both the balance and the address name makes sure the refusal comes from
        // points, not from a missing address.
        waitUntil(() -> text(screen, R.id.txt_other_money).equals("可用积分1000") && text(screen, R.id.txt_name).equals("王先生"));
        ButtonUtils.isFastDoubleClick(0); // a tap elsewhere: an earlier test's tap on this button is no double tap
        screen.findViewById(R.id.lin_jiesuan).performClick();
        // 5000 points are needed but only 1000 are available, so the tap sends no order request.
        assertNull(request("POST integralMarket/placeOrder"));
    }

    @Test
    public void aNewKeywordSearchesFromThefirstPageAndAnEmptyOneIsRefused() {
        PointListSearchActivity screen = start(PointListSearchActivity.class, new Intent().putExtra("keystr", "cup"));
        ListView list = screen.findViewById(R.id.listview);
        // The keyword from the start intent gives one row on page 1.
        waitUntil(() -> rows(list).getCount() == 1);
        // Page 2 is requested directly, and the list then holds two rows.
        screen.getData(2);
        waitUntil(() -> request("GET integralMarket/goodsList {p=2, title=cup}") != null && rows(list).getCount() == 2);
        EditText key = screen.findViewById(R.id.et_search);
        // An empty keyword is refused with a toast before any request.
        key.setText("");
        screen.findViewById(R.id.txt_search).performClick();
        assertEquals("请输入关键字", toast());
        key.setText("tea");
        screen.findViewById(R.id.txt_search).performClick();
        // The new keyword must request p=1, not the page after the two already loaded for the old
        // keyword.
        waitUntil(() -> request("GET integralMarket/goodsList {p=1, title=tea}") != null && rows(list).getCount() == 2);
        // The first row of the new results is read from a freshly built view.
        assertEquals("保温杯", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pickedUpOrderShowsPickupTimeAndNoCode() {
        signIn();
        PointShopDetailActivity screen = start(PointShopDetailActivity.class, new Intent().putExtra("id", "13"));
        waitUntil(() -> text(screen, R.id.tv_status).equals("兑换成功"));
        // Once the order is picked up, the pickup code is hidden and the pickup time block is
        // shown.
        assertEquals(View.GONE, screen.findViewById(R.id.lift_code).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pickv).getVisibility());
        // Only the leading year is checked, which leaves the exact time format free.
        assertTrue(text(screen, R.id.pick_time).startsWith("2023"));
    }

    @Test
    public void goodsShareLinkNamesTheGoodsAndCommunity() {
        PointGoodsDetailActivity screen = start(PointGoodsDetailActivity.class, new Intent().putExtra("id", "21"));
        waitUntil(() -> text(screen, R.id.txt_name).equals("保温杯"));
        screen.findViewById(R.id.iv_share).performClick();
        // The share sheet is a popup window, so it is read through Robolectric's record of the
        // latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ApiHttpClient.BASE_URL + "integralMarket/goods_details/id/21/hui_community_id/?linkedme=", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
