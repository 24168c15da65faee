/*
 * Opens the pickup-point list with two points and current id 71. It checks that only the current
 * point's row shows its checked mark. Tapping the other point must return RESULT_OK with that
 * LiftAddress.
 */
package com.telrelix.huiservers.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.LiftAddress;

import org.junit.Test;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/** SHOP-5: choosing the pickup point of a merchant at checkout. */
public class Shop5PickupPointTest extends ShopTest {

    @Test
    public void shop5_theCurrentPointIsMarkedAndTheTappedOneComesBack() {
        List<LiftAddress> points = Arrays.asList(new com.google.gson.Gson().fromJson(
                "[{\"id\":\"71\",\"name\":\"东门自提点\"},{\"id\":\"72\",\"name\":\"西门自提点\"}]", LiftAddress[].class));
        // lid names the point currently chosen; the list goes in as one Serializable extra.
        LiftAddressActivity screen = start(LiftAddressActivity.class, new Intent().putExtra("data", (Serializable) points).putExtra("lid", "71"));
        ListView list = screen.findViewById(R.id.listview);
        // The row whose id matches lid shows checked, and the other row is INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.checked).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.checked).getVisibility());

        // Tapping position 1 finishes with RESULT_OK, and the tapped point is stored under "lift",
        // with id 72.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("72", ((LiftAddress) shadowOf(screen).getResultIntent().getSerializableExtra("lift")).getId());
    }
}
