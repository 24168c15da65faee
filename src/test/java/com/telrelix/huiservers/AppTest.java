package com.telrelix.huiservers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.db.UserSql;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelUser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.api.ApiStandIn;

/**
 * Base of the app's tests: one API stand-in per JVM, which huiservers.server points the app at before any app
 * class reads it; each test serves its own data folder. Helpers: a signed-in test user, starting a screen and
 * reading what it shows and starts, running the main looper until a condition holds, the stand-in's request lines.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The API stand-in all tests share. */
    protected static ApiStandIn api;
    private static int seen;

    /**
     * Starts the stand-in before the first application of the JVM is created (every Robolectric test creates
     * BaseApplication, whose start reads the server setting); listed in META-INF/services.
     */
    public static class StartApi implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            if (api == null) {
                try {
                    api = ApiStandIn.start(0, new File("target/no-data"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                System.setProperty("huiservers.server", api.url());
            }
        }
    }

    @Before
    public void noData() {
        api.data(new File("target/no-data"));
        seen = api.lines().size();
    }

    /** Serves src/test/resources/folder (e.g. "shop/shop1", copied to target/test-classes) and forgets earlier requests. */
    protected static void data(String folder) {
        api.data(new File("target/test-classes", folder));
        seen = api.lines().size();
    }

    /** The request lines since data(..) or the test's start, e.g. "GET shop/index {c_id=1, token=t1, tokenSecret=s1}". */
    protected static List<String> requests() {
        List<String> lines = api.lines();
        return lines.subList(seen, lines.size());
    }

    /** The last request line since data(..) that starts with prefix (e.g. "POST shop/submit_order"), or null. */
    protected static String request(String prefix) {
        String found = null;
        for (String line : requests()) {
            found = line.startsWith(prefix) ? line : found;
        }
        return found;
    }

    /** Signs in user 1 as the sign-in screen does: stored by UserSql, BaseApplication.user and the tokens t1, s1. */
    protected static ModelUser signIn() {
        ModelUser user = new ModelUser(1L, "13800000001", "测试用户", "avatar/1.png", "0", "t1", "s1");
        UserSql.getInstance().clear();
        UserSql.getInstance().insertObject(user);
        BaseApplication.user = user;
        ApiHttpClient.TOKEN = user.getToken();
        ApiHttpClient.TOKEN_SECRET = user.getTokenSecret();
        return user;
    }

    /** Starts a screen with its extras (or none) and brings it to resumed; it must be declared in the manifest. */
    protected static <T extends Activity> T start(Class<T> screen, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        return Robolectric.buildActivity(screen, declared(intent.setClass(RuntimeEnvironment.getApplication(), screen))).setup().get();
    }

    /** The next screen the activity started, or null; a named screen must be declared in the manifest. */
    protected static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? intent : declared(intent);
    }

    /** Resolves a named screen through the package manager, as the host does before it starts one. */
    protected static Intent declared(Intent intent) {
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
            throw new ActivityNotFoundException("Unable to find explicit activity class " + intent.getComponent().flattenToShortString()
                    + "; have you declared this activity in your AndroidManifest.xml?");
        }
        return intent;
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

    /**
     * Runs the main looper until the condition holds, then until the app's requests in flight have answered
     * (a request line is logged before its answer is handled); fails after 10 seconds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                answered(end);
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s; requests: " + requests());
            }
            LockSupport.parkNanos(10_000_000);
        }
    }

    private static void answered(long end) {
        try {
            Field field = MyOkHttp.class.getDeclaredField("client");
            field.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) field.get(MyOkHttp.get())).dispatcher();
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                LockSupport.parkNanos(5_000_000);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
