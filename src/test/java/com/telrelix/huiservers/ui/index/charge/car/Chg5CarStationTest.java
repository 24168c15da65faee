/*
 * Opens car station 3 with a position and checks the car_site request, the free and total fast
 * counts and the two price periods. It then feeds a car-pile scan code and checks that its type,
 * gtel and code parameters go to car_info. Finally it checks that the pile screen starts with the
 * gtel as its number.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-5: a car station with its counts and price periods; a scanned car pile opens. */
public class Chg5CarStationTest extends ChargeTest {

    @Test
    public void chg5_theStationShowsAndAScannedPileOpens() {
        CarChargeDianZhanActivity screen = start(CarChargeDianZhanActivity.class,
                new Intent().putExtra("lon", "116.5").putExtra("lat", "39.8").putExtra("id", "3"));
        waitUntil(() -> text(screen, R.id.tv_name).length() > 0);
        assertEquals("GET charge/car_site {id=3, lat=39.8, lon=116.5, token=t1, tokenSecret=s1}", request("GET charge/car_site"));
        // The free count and the '/total' form sit in two views, holding 3 and /6 in the served
        // data.
        assertEquals("3", text(screen, R.id.tv_kuai_kong));
        assertEquals("/6", text(screen, R.id.tv_kuai_all));
        ListView periods = screen.findViewById(R.id.list);
        assertEquals(2, periods.getAdapter().getCount());

        screen.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://pile.example/c?type=3&gtel=C300&code=9"));
        // Waiting for the started intent ensures the car_info answer has come back before the
        // request line is read.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("GET charge/car_info {code=9, gtel=C300, token=t1, tokenSecret=s1, type=3}", request("GET charge/car_info"));
        Intent pile = started(screen);
        assertEquals(CarChargeDianZhuangActivity.class.getName(), pile.getComponent().getClassName());
        assertEquals("C300", pile.getStringExtra("number"));
    }
}
