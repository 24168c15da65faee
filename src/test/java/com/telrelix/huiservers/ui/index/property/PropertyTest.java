package com.telrelix.huiservers.ui.index.property;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.telrelix.huiservers.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Property, cashier and renovation tests: the stand-in serves src/test/resources/property; a signed-in user.
 */
public abstract class PropertyTest extends AppTest {

    @Before
    public void propertyData() throws ReflectiveOperationException {
        data("property");
        signIn();
        // ButterKnife's click debouncer is static and re-enabled by a post that an earlier test's looper may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets the main looper's clock run on, for pull-to-refresh animations and delayed posts. */
    protected static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
