/*
 * Builds QuanXianguanliListActivity through a controller so the test can pause and resume it,
 * grants the camera permission in between, and checks that the tips follow. The states are read
 * again on resume, which is why a grant made while the screen is open shows only after pause and
 * resume.
 */
package com.telrelix.huiservers.ui.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** PTS-9: the permission overview shows each permission's state, again on return, and opens the app settings. */
public class Pts9PermissionsTest extends PointsTest {

    @Test
    public void pts9_statesFollowTheGrantsAndOpenSettings() {
        ActivityController<QuanXianguanliListActivity> controller = Robolectric.buildActivity(QuanXianguanliListActivity.class).setup();
        QuanXianguanliListActivity screen = controller.get();
        // Robolectric grants no runtime permission by default, so the camera starts as closed.
        assertEquals("已关闭", text(screen, R.id.tv_camera_permission_tip));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        assertEquals("已开启", text(screen, R.id.tv_camera_permission_tip));
        // Location stays closed because only the camera was granted.
        assertEquals("已关闭", text(screen, R.id.tv_location_service_tip));

        screen.findViewById(R.id.tv_camera_permission_tip).performClick();
        // Tapping a tip opens the system's app details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(screen).getAction());
    }
}
