/*
 * Starts the shop search in mode 3, types a keyword, and checks that searching starts the points
 * results screen with that keyword. The results screen is then started from that same intent and
 * loads page 1 for the keyword. Its back button must end the screen with result code 11, carrying
 * the keyword back.
 */
package com.telrelix.huiservers.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.SearchShopActivity;

import org.junit.Test;

/** PTS-2: a keyword typed in the mall's search shows the matching points goods and goes back to the search. */
public class Pts2PointSearchTest extends PointsTest {

    @Test
    public void pts2_keywordFindsPointsGoods() {
        // Type 3 makes this search target the points results screen.
        SearchShopActivity search = start(SearchShopActivity.class, new Intent().putExtra("type", 3));
        ((EditText) search.findViewById(R.id.et_key)).setText("cup");
        search.findViewById(R.id.tv_search).performClick();
        Intent results = started(search);
        assertEquals(PointListSearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("cup", results.getStringExtra("keystr"));

        // The results screen is started from the intent the search produced, so the keyword
        // arrives as it would in the app.
        PointListSearchActivity screen = start(PointListSearchActivity.class, results);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> rows(list).getCount() == 1);
        assertEquals("GET integralMarket/goodsList {p=1, title=cup}", request("GET integralMarket/goodsList"));

        screen.findViewById(R.id.search_back).performClick();
        // The back button returns the keyword under the keywords extra with result code 11, not
        // RESULT_OK.
        assertEquals(11, shadowOf(screen).getResultCode());
        assertEquals("cup", shadowOf(screen).getResultIntent().getStringExtra("keywords"));
    }
}
