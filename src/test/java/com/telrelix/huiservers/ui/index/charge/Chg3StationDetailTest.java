/*
 * Drives the e-bike station detail from load to socket choice in one test. The screen fetches the
 * site with the passed id, the position and the session token. A scanned pile code is then posted
 * to scan_index, and the grid screen it starts is launched by hand from the captured intent. The
 * grid checks rely on the served data, where socket 1 cannot be selected and socket 2 can.
 */
package com.telrelix.huiservers.ui.index.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.zxing.integration.android.IntentIntegrator;
import com.telrelix.huiservers.R;

import org.junit.Test;
import org.robolectric.Shadows;

/** CHG-3: an e-bike station's detail, scanning a pile and picking a free socket on it. */
public class Chg3StationDetailTest extends ChargeTest {

    @Test
    public void chg3_theStationShowsAndAScannedPileOpensItsSockets() {
        ChargeDZDetailActivity screen = start(ChargeDZDetailActivity.class,
                new Intent().putExtra("lon", "116.4").putExtra("lat", "39.9").putExtra("id", "1"));
        waitUntil(() -> text(screen, R.id.tv_name).length() > 0);
        // The request line lists the intent's lon, lat and id together with the signed-in token
        // pair, with the parameters in name order.
        assertEquals("GET charge/site {id=1, lat=39.9, lon=116.4, token=t1, tokenSecret=s1}", request("GET charge/site"));
        assertEquals("00:00-24:00   |   距离您1.1km", text(screen, R.id.tv_time));
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.addView)).getChildCount());

        screen.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://pile.example/s?type=1&get=G100"));
        // Waits for the yx_info request before the assertion expects the scan_index post to have
        // been recorded.
        waitUntil(() -> request("GET charge/yx_info") != null);
        assertEquals("POST charge/scan_index {gtel=G100, token=t1, tokenSecret=s1, type=1}", request("POST charge/scan_index"));
        // Robolectric records started activities instead of launching them, so the socket screen
        // is started by hand from the captured intent.
        waitUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent pile = started(screen);
        assertEquals(ChargeGridviewActivity.class.getName(), pile.getComponent().getClassName());

        ChargeGridviewActivity sockets = start(ChargeGridviewActivity.class, pile);
        GridView grid = sockets.findViewById(R.id.gridView);
        Shadows.shadowOf(grid).performItemClick(1);
        assertFalse(sockets.mGridList.get(1).isSelect());
        Shadows.shadowOf(grid).performItemClick(2);
        assertTrue(sockets.mGridList.get(2).isSelect());
    }
}
