/*
 * Opens the points mall as a guest and checks the page 1 request. Tapping the sold-out item gives
 * a toast, while the in-stock one starts the goods detail with its id. The search button opens the
 * shop search in mode 3, and the record button opens the exchange record. The share popup must
 * copy the mall link to the clipboard.
 */
package com.telrelix.huiservers.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.shop.SearchShopActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** PTS-1: the points mall lists its goods, opens one in stock, searches, shows records and shares. */
public class Pts1PointMallTest extends PointsTest {

    @Test
    public void pts1_goodsListOpenSearchRecordsAndShare() {
        // There is no signIn, so the list, search, records and share are all checked as a guest.
        PointMallActivity screen = start(PointMallActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> rows(list).getCount() == 2);
        // The first load asks for page 1 with no keyword.
        assertEquals("GET integralMarket/goodsList {p=1}", request("GET integralMarket/goodsList"));

        // Row 1 is sold out and is refused with a toast; row 0 is in stock and opens.
        shadowOf(list).performItemClick(1);
        assertEquals("商品已售罄", toast());
        shadowOf(list).performItemClick(0);
        Intent detail = started(screen);
        assertEquals(PointGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("21", detail.getStringExtra("id"));

        screen.findViewById(R.id.set).performClick();
        Intent search = started(screen);
        assertEquals(SearchShopActivity.class.getName(), search.getComponent().getClassName());
        // Type 3 is the mode in which the shop search starts the points results screen, as the
        // search test shows.
        assertEquals(3, search.getIntExtra("type", 0));
        screen.findViewById(R.id.record).performClick();
        assertEquals(PointExRecordActivity.class.getName(), started(screen).getComponent().getClassName());

        screen.findViewById(R.id.share).performClick();
        // Share shows a popup window, not a dialog, so it is read from the application's latest
        // popup.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ApiHttpClient.BASE_URL + "integralMarket/goods_list/hui_community_id/?linkedme=", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
