package com.telrelix.huiservers.ui.index.charge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Charging and party tests: the stand-in serves src/test/resources/charge with a signed-in user; helpers start a
 * screen with its extras and read what it shows and starts.
 */
public abstract class ChargeTest extends AppTest {

    @Before
    public void chargeData() {
        data("charge");
        signIn();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The next screen the activity started, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets a second pass on the main looper: delayed work runs and a later tap is no double tap. */
    protected static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the confirm button of the dialog shown last (CommomDialog). */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(com.telrelix.huiservers.R.id.submit).performClick();
    }
}
