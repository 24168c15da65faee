/*
 * Fixes the phone's position through Robolectric's location manager, then opens the car charging
 * map. It checks that the map requests stations around that point, shows the list on demand and
 * opens a station with its id and the position. The permissions and the last-known GPS fix are set
 * before the activity starts, because the test expects the first car_index request to carry
 * exactly these coordinates.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** CHG-1: the car charging map finds the stations around the phone's position; the list opens a station. */
public class Chg1ChargingMapTest extends ChargeTest {

    @Test
    public void chg1_stationsAroundThePositionShowAndOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.5);
        here.setLatitude(39.8);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        CarChargeMapActivity screen = start(CarChargeMapActivity.class, new Intent().putExtra("jump_type", 2));
        assertEquals("汽车充电", text(screen, R.id.title));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // juli=5 is not in the intent, so it is the distance the screen sends when none is chosen.
        assertEquals("GET charge/car_index {juli=5, lat=39.8, lon=116.5, token=t1, tokenSecret=s1}", request("GET charge/car_index"));
        screen.findViewById(R.id.ly_select).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ry_list).getVisibility());
        // The total count shows as '/4' from the served station data.
        assertEquals("/4", text(list.getAdapter().getView(0, null, list), R.id.tv_kuai_all));
        shadowOf(list).performItemClick(1);
        Intent station = started(screen);
        assertEquals(CarChargeDianZhanActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("4", station.getStringExtra("id"));
        // The lat extra passed on is the fixed position's latitude, 39.8, as a string.
        assertEquals("39.8", station.getStringExtra("lat"));
    }
}
