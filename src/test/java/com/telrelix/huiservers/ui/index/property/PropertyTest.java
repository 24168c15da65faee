package com.telrelix.huiservers.ui.index.property;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telrelix.huiservers.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Property tests: the stand-in serves src/test/resources/property; a signed-in user; screens started with their extras. */
public abstract class PropertyTest extends AppTest {

    @Before
    public void propertyData() {
        data("property");
        signIn();
    }

    static <T extends Activity> T start(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The next screen the activity started, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
