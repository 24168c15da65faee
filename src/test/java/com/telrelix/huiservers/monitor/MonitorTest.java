package com.telrelix.huiservers.monitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatec.mobile.YjshMobileSdk;
import com.seltatec.mobile.callback.SDKAccountCompletedCallback;
import com.seltatec.mobile.callback.SDKInitCompletedCallback;
import com.google.gson.Gson;
import com.telrelix.huiservers.AppTest;
import com.telrelix.huiservers.PrivacyAgreedInitializer;
import com.telrelix.huiservers.monitor.bean.User;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The monitor tests: the API stand-in answers from src/test/resources/monitor. */
public abstract class MonitorTest extends AppTest {

    @Before
    public void monitorData() {
        data("monitor");
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts a screen as the host does, with the intent its caller built (null: no extras). */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        Intent named = (intent == null ? new Intent() : intent).setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, declared(named)).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Closes the test's screens, so that none of them hears a later test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : screens) {
            controller.destroy();
        }
        screens.clear();
    }

    /** The monitor home as the host opens it for a signed-in user who agreed to the privacy policy, its devices loaded. */
    static MonitorMainActivity monitorHome() {
        signIn();
        PrivacyAgreedInitializer.initIfAgreed(RuntimeEnvironment.getApplication(), true);
        MonitorMainActivity screen = start(MonitorMainActivity.class, null);
        waitUntil(() -> screen.getDeviceDataList() != null);
        return screen;
    }

    /** The picker that fragment opened answers with this user, as UserListActivity does. */
    static void pickUser(Activity activity, int id, String name) {
        Intent picker = started(activity);
        User user = bean("{id:" + id + ",name:'" + name + "'}", User.class);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("user", user));
    }

    /** A bean as the server's JSON gives it. */
    static <T> T bean(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** The screen the activity started last, or null. */

    /** The texts the list shows in its rows, one per row (all texts of a row, joined by "|"). */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** The visible texts of a view tree, joined by "|". */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = texts(g.getChildAt(i));
                if (!t.isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : "|").append(t);
                }
            }
        }
        return sb.toString();
    }

    /** A second passes, so the screens' guards against a quick second tap let the next one through. */
    static void pause() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Clicks the first view in the tree that shows exactly this text; false when none does. */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The phone's Wi-Fi is connected to this network, as Android's Wi-Fi service reports it. */
    static void wifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The gateway cloud as the app joins it: started as PrivacyAgreedInitializer does, signed in as MonitorMainActivity does. */
    static void sdkSignedIn() throws InterruptedException {
        final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
        class Cb implements SDKInitCompletedCallback, SDKAccountCompletedCallback {
            public void onInitSuccess() { results.add("ok"); }
            public void onInitFailed(String code, String message) { results.add(code); }
        }
        YjshMobileSdk.getInstance().init(RuntimeEnvironment.getApplication(), Const.appKey, Const.appSecret, new Cb());
        YjshMobileSdk.account.login("1", new Cb());
        take(results);
        if (!"ok".equals(take(results))) {
            throw new AssertionError("cloud sign-in failed");
        }
    }

    /** The next result an SDK callback (on an OkHttp thread) handed over. */
    static <T> T take(BlockingQueue<T> results) throws InterruptedException {
        T t = results.poll(10, TimeUnit.SECONDS);
        if (t == null) {
            throw new AssertionError("no callback; requests: " + requests());
        }
        return t;
    }
}
