package com.telrelix.huiservers.ui.index.charge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrelix.huiservers.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Charging and party tests: the stand-in serves src/test/resources/charge with a signed-in user.
 */
public abstract class ChargeTest extends AppTest {

    @Before
    public void chargeData() {
        data("charge");
        signIn();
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
