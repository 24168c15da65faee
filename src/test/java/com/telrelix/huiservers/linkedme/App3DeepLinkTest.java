/*
 * Builds UriSchemeProcessActivity from a link intent and checks the intent it starts next. That
 * intent must go to MainActivity with exactly the incoming flags. The forwarder must be finishing
 * afterwards and must have logged "immediate=true".
 */
package com.telrelix.huiservers.linkedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrelix.huiservers.AppTest;
import com.telrelix.huiservers.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** APP-3: a deep link opens the forwarder, which starts the launcher with the link's flags and closes. */
public class App3DeepLinkTest extends AppTest {

    @Test
    public void app3_theLinkIsPassedOnToTheLauncher() {
        // BROUGHT_TO_FRONT alone is set, so an exact match on the started intent's flags shows the
        // forwarder copies them and adds none.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), UriSchemeProcessActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // setup() drives create, start and resume, so forwarding that happens in any of those
        // steps is already done when the started intent is read.
        UriSchemeProcessActivity forwarder = Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup().get();
        Intent started = shadowOf(forwarder).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, started.getFlags());
        assertTrue(forwarder.isFinishing());
        // The forwarder must also have logged "immediate=true" under the tag checked here.
        assertTrue(ShadowLog.getLogsForTag("LinkedME").stream().anyMatch(log -> log.msg.equals("immediate=true")));
    }
}
