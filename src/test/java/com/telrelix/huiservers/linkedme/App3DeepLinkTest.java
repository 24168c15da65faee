package com.telrelix.huiservers.linkedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.telrelix.huiservers.PointsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** APP-3: a deep link opens the app's start screen with the link's flags and closes itself. */
public class App3DeepLinkTest extends PointsTest {

    @Test
    public void app3_linkStartsTheAppAndFinishes() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ComponentName launcher = new ComponentName(pkg, pkg + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("huiservers://open?linkedme=abc")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UriSchemeProcessActivity screen = Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup().get();
        Intent started = started(screen);
        assertEquals(launcher, started.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(screen.isFinishing());
    }
}
