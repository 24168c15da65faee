package com.telrelix.huiservers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.telrelix.huiservers.ui.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * APP-1: the launcher shows the mall home; consent is asked once. Declining leaves the SDKs alone and the app
 * usable; agreeing (after the answer is cleared) runs the initializer.
 */
public class App1StartTest extends AppTest {

    private static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** The consent dialog that is open, or null. */
    private static Dialog consent() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.submit) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean sdksStarted() {
        return !ShadowLog.getLogsForTag("MobSDK").isEmpty();
    }

    @Test
    public void app1_homeShowsAndConsentIsAskedOnce() throws Exception {
        // the initializer runs once per process, and other tests of this JVM may have run it
        java.lang.reflect.Field once = PrivacyAgreedInitializer.class.getDeclaredField("isInitialized");
        once.setAccessible(true);
        once.set(null, false);
        data("shop");
        MainActivity main = launch();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ShopFragment);
        waitUntil(() -> request("GET shop/index") != null);
        Dialog consent = consent();
        consent.findViewById(R.id.cancel).performClick();
        assertFalse(consent.isShowing());
        assertFalse(sdksStarted());

        launch();
        assertEquals(null, consent());

        RuntimeEnvironment.getApplication().getSharedPreferences(BaseApplication.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        launch();
        consent = consent();
        consent.findViewById(R.id.submit).performClick();
        assertFalse(consent.isShowing());
        assertTrue(sdksStarted());
    }
}
