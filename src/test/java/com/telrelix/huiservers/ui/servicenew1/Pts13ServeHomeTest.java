/*
 * Starts ServeHomeActivity with is_platform "2" and checks that the fragment in fl_container is a
 * ServiceFragmentCat whose arguments carry that same value. No wait is used, so the page must
 * already be present when start returns.
 */
package com.telrelix.huiservers.ui.servicenew1;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.ui.fragment.ServiceFragmentCat;

import org.junit.Test;

/** PTS-13: the service home shows the service page for the kind the mall passes. */
public class Pts13ServeHomeTest extends PointsTest {

    @Test
    public void pts13_serviceHomeHostsTheServicePage() {
        ServeHomeActivity screen = start(ServeHomeActivity.class, new Intent().putExtra("is_platform", "2"));
        Fragment page = screen.getSupportFragmentManager().findFragmentById(com.telrelix.huiservers.R.id.fl_container);
        assertEquals(ServiceFragmentCat.class, page.getClass());
        assertEquals("2", page.getArguments().getString("is_platform"));
    }
}
