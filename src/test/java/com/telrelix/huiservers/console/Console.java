/*
 * Drives the app from standard input inside a Robolectric test: main passes the data folder as a
 * system property and runs Session through JUnitCore. Session keeps open screens as a stack of
 * ActivityControllers with a parallel list of their start intents; launch pushes, and finishTop
 * pops and hands the result to the screen below. After every command settle pumps the main looper
 * until starts and finishes stop, sending each started intent to a new screen, a waiting request
 * or a printed note, then print dumps the top window. Dialogs and popups count only when owned by
 * the top screen.
 */
package com.telrelix.huiservers.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.telrelix.huiservers.AppTest;
import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.handover.Box21SignatureTest;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The README's start command: runs the app in its host, which Robolectric stands for here. It does the host's
 * part and no more: points the app at the API stand-in (serving the data folder given as argument), starts the
 * launcher activity through the manifest, prints the screen after every step and reads commands from standard
 * input. As a device and its user would, it grants the permissions that the manifest asks for, gives the GPS fix
 * that the user sets, finds the Wi-Fi networks that the user names (none until then), joins the network that the
 * user names (telling the app's network callbacks that one is available), and answers the requests that go to
 * other apps (picker, camera, zxing's scanner) with what the user gives. Robolectric only runs inside JUnit, so
 * main runs {@link Session} through JUnitCore.
 */
public class Console {

    /**
     * The data folder defaults to stubs/data; it goes through a system property because JUnitCore
     * runs Session with no arguments. The exit status is 0 only when run passes, so an exception
     * thrown out of run ends with 1.
     */
    public static void main(String[] args) {
        System.setProperty("console.data", args.length > 0 ? args[0] : "stubs/data");
        boolean ok = new JUnitCore().run(Session.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    /**
     * Native graphics mode makes root().draw in shot render real pixels into the bitmap.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session extends AppTest {
        /**
         * Open screens, bottom first; the last one is the top. Each index matches the same index
         * in startIntents, so every push and removal changes both lists together.
         */
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /**
         * The intent each screen was started with, used in finishTop as the key to hand its result
         * back to the caller.
         */
        private final List<Intent> startIntents = new ArrayList<>();
        /**
         * How many toasts print has already reported, so a toast is reported once and only when
         * the count grows.
         */
        private int toastsSeen;
        /** A screen that waits for the result of a request to another app, and that request. */
        private ActivityController<? extends Activity> waiting;
        /**
         * Its intent is what answer passes to receiveResult, so the waiting screen matches the
         * answer to its own request.
         */
        private ShadowActivity.IntentForResult waitingFor;

        @Test
        public void run() throws Exception {
            // The data folder is handed to api before any screen starts, so the launcher's first
            // requests already find it.
            api.data(new File(System.getProperty("console.data")));
            System.out.println("API stand-in " + api.url() + " serving " + System.getProperty("console.data"));
            Application app = RuntimeEnvironment.getApplication();
            // Every permission the manifest requests is granted up front, so the app's permission
            // checks find them granted.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
            // An empty scan list until the user names networks with the wifi command.
            wifi(Collections.emptyList());
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Only the first launcher match is started; its class name is set explicitly so launch
            // can load it.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) {
                System.out.println("no launcher activity in the manifest");
            } else {
                launch(launcher.setClassName(app, found.get(0).activityInfo.name));
            }
            settle();
            print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            System.out.println("commands: click <id|text> | draw <id> | type <id> <text> | enter <id> | row <id> <n> | back"
                    + " | start <.Class> [k=v k:int=1 k:bool=true k:model.Bean={json}] | result [k=v] [data=<uri>]"
                    + " | location <lat> <lon> | wifi [ssid ...] | join <ssid> | shot <file.png> | wait [ms] | quit");
            for (String line; (line = prompt(in)) != null; ) {
                // At most three words, so type keeps the spaces in its text.
                String[] w = line.trim().split("\\s+", 3);
                try {
                    if (w[0].equals("quit")) {
                        break;
                    } else if (w[0].equals("click")) {
                        // The key is everything after 'click ', so ids or texts with spaces work,
                        // e.g. click Save draft looks for 'Save draft'; the touch goes to the
                        // nearest clickable ancestor, as a finger on a label inside a row would.
                        touch(clickable(find(line.trim().substring(6))));
                    } else if (w[0].equals("draw")) {
                        Box21SignatureTest.stroke(find(w[1]));
                    } else if (w[0].equals("type")) {
                        ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                    } else if (w[0].equals("enter")) {
                        TextView field = (TextView) find(w[1]);
                        // The IME action bits of the field's options, e.g. actionDone or
                        // actionSearch, are sent as if the keyboard's action key were pressed.
                        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                    } else if (w[0].equals("result")) {
                        // Splits only at whitespace followed by a key= token, so values keep their
                        // spaces: result name=A B data=/x gives result, name=A B and data=/x.
                        answer(line.trim().split("\\s+(?=[^\\s=]+=)"));
                    } else if (w[0].equals("location")) {
                        // w[2] holds the rest of the line after the limit-3 split, so it is
                        // trimmed before parsing.
                        location(Double.parseDouble(w[1]), Double.parseDouble(w[2].trim()));
                    } else if (w[0].equals("wifi")) {
                        List<String> names = Arrays.asList(line.trim().split("\\s+"));
                        // Drops the command word; a bare wifi empties the scan.
                        wifi(names.subList(1, names.size()));
                    } else if (w[0].equals("join")) {
                        // The SSID is the rest of the line after 'join ', spaces included.
                        join(line.trim().substring(5));
                    } else if (w[0].equals("row")) {
                        row(find(w[1]), Integer.parseInt(w[2]));
                    } else if (w[0].equals("back")) {
                        back();
                    } else if (w[0].equals("start")) {
                        start(line.trim().split("\\s+(?=[^\\s=]+=)"));
                    } else if (w[0].equals("shot")) {
                        shot(new File(w[1]));
                    } else if (w[0].equals("wait")) {
                        // Waits on the real clock and moves the looper's clock by the same time,
                        // 1000 ms by default, so delayed posts fall due.
                        long ms = w.length > 1 ? Long.parseLong(w[1]) : 1000;
                        Thread.sleep(ms);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
                    } else if (!w[0].isEmpty()) {
                        System.out.println("unknown command: " + w[0]);
                        // An unknown word skips settle and print; an empty line matches no branch
                        // and only reprints the screen.
                        continue;
                    }
                } catch (Exception e) {
                    // A failed command is reported and the loop goes on; the screen is still
                    // settled and printed.
                    System.out.println("!! " + e);
                }
                settle();
                print();
            }
        }

        private static String prompt(BufferedReader in) throws Exception {
            System.out.print("> ");
            System.out.flush();
            return in.readLine();
        }

        private Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        private void launch(Intent intent) throws Exception {
            // asSubclass rejects a component that is not an Activity before anything on the stack
            // changes.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                // The covered screen is paused and stopped, as when a new activity comes on top.
                stack.get(stack.size() - 1).pause().stop();
            }
            // setup takes the new screen through create, start and resume to visible; its start
            // intent is recorded at the same index.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            startIntents.add(intent);
        }

        /**
         * Runs the main looper while the app works (network answers arrive on it), starting and closing screens;
         * the app's clock moves on with the real one.
         */
        private void settle() throws Exception {
            // Ends after 1500 ms without a start or finish, or after 5000 ms in all; e.g. a screen
            // opening at 1000 ms pushes the earliest end to 2500 ms.
            long quietSince = System.currentTimeMillis();
            long end = quietSince + 5000;
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
                // Runs what the app posted for the next 50 ms of looper time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                boolean changed = false;
                Activity top = top();
                if (top != null) {
                    // A frame pass lets running scrolls advance before the started intents are
                    // read.
                    frame(top.getWindow().getDecorView());
                }
                // Robolectric logs every start twice (started, and started for a result): take both entries.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // The for-result entry is taken only when a start was logged, so each start and
                // its for-result entry leave the logs together.
                ShadowActivity.IntentForResult request = started != null && top != null
                        ? shadowOf(top).getNextStartedActivityForResult() : null;
                if (started != null) {
                    // as the host does: a screen opens only when the manifest declares it
                    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
                    ComponentName c = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                    // An explicit component the manifest lacks is reported and not opened; an
                    // implicit intent with no match falls through to the branches below.
                    if (c == null && started.getComponent() != null) {
                        System.out.println("!! not declared in the manifest: " + started.getComponent().getClassName());
                    } else if (c != null && !c.getPackageName().equals("android") && !scanner(c)) {
                        launch(started.setComponent(c));
                    } else if (request != null && request.requestCode >= 0) {
                        waiting = stack.get(stack.size() - 1);
                        waitingFor = request;
                        System.out.println("-- " + top.getClass().getSimpleName() + " waits for request " + request.requestCode
                                + " to another app (answer with result): " + started);
                    } else {
                        System.out.println("-- the host would open: " + started);
                    }
                    changed = true;
                } else if (top != null && top.isFinishing()) {
                    // A finishing top screen is popped and its result handed to the screen below.
                    finishTop();
                    changed = true;
                }
                // A screen that finished while another was on top of it is closed now.
                for (int i = stack.size() - 2; i >= 0; i--) {
                    if (stack.get(i).get().isFinishing()) {
                        stack.remove(i).destroy();
                        startIntents.remove(i);
                        changed = true;
                    }
                }
                if (changed) {
                    quietSince = System.currentTimeMillis();
                }
                // Paces the loop by the real clock, on which the quiet and total limits are
                // measured.
                Thread.sleep(50);
            }
        }

        /** What a drawn frame does for scrolling views: a pager's smooth scroll to the selected page moves on and ends. */
        private static void frame(View v) {
            // Calls computeScroll on this view and then, depth first, on every descendant.
            v.computeScroll();
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    frame(((ViewGroup) v).getChildAt(i));
                }
            }
        }

        /** zxing's scanner reads a code with the device's camera: the user gives the code with result. */
        private static boolean scanner(ComponentName c) {
            try {
                // True for CaptureActivity or any subclass, found by loading the component's
                // class; a class that cannot be loaded is not the scanner.
                return CaptureActivity.class.isAssignableFrom(Class.forName(c.getClassName()));
            } catch (ClassNotFoundException e) {
                return false;
            }
        }

        /** Hands the waiting screen what the other app gives back: extras, and a uri as its data. */
        private void answer(String[] w) {
            // Fails when no request waits or the waiting screen has since left the stack.
            if (waiting == null || !stack.contains(waiting)) {
                throw new IllegalStateException("no screen waits for another app");
            }
            Intent data = new Intent();
            for (int i = 1; i < w.length; i++) {
                // Each pair splits at its first '=', so a value may itself contain '='.
                String key = w[i].substring(0, w[i].indexOf('='));
                String value = w[i].substring(w[i].indexOf('=') + 1);
                if (key.equals("data")) {
                    // The uri becomes the result's data; e.g. data=/sdcard/a.jpg parses to a uri
                    // whose path is /sdcard/a.jpg, and that file is what its stream opens.
                    Uri uri = Uri.parse(value);
                    data.setData(uri);
                    // the picker's provider serves the file that it hands on
                    shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                        try {
                            return new FileInputStream(uri.getPath());
                        } catch (FileNotFoundException e) {
                            // Wrapped unchecked because the supplier cannot throw a checked
                            // exception; a missing file fails only when the app opens the stream.
                            throw new UncheckedIOException(e);
                        }
                    });
                } else {
                    data.putExtra(key, value);
                }
            }
            ActivityController<? extends Activity> screen = waiting;
            // Cleared before the result goes out, so each request is answered once; a second
            // result finds nothing waiting.
            waiting = null;
            // The answer always carries RESULT_OK, with every extra as a String.
            shadowOf(screen.get()).receiveResult(waitingFor.intent, Activity.RESULT_OK, data);
        }

        /** The GPS fix that the user sets: the device's last known position, handed to whoever listens. */
        private void location(double latitude, double longitude) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            // Accuracy is 5 m and the fix is stamped with the current time.
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        }

        /** The Wi-Fi networks in range, which a scan finds (none named: none found). */
        private static void wifi(List<String> names) {
            List<ScanResult> found = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                // Each network gets a BSSID from its position in hex, e.g. wifi Home Lab gives
                // Home 02:00:00:00:00:01 and Lab 02:00:00:00:00:02, all with WPA2-PSK, a -50 dBm
                // level and 2412 MHz.
                found.add(ShadowScanResult.newInstance(names.get(i), String.format("02:00:00:00:00:%02x", i + 1), "[WPA2-PSK]", -50, 2412));
            }
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setScanResults(found);
        }

        /** The phone joins the named network, as the system does once it is asked to or the user picks it. */
        private static void join(String ssid) {
            // Sets the connection info first, so a callback reading the current SSID already sees
            // the new one.
            BoxTest.wifi(ssid);
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            // Iterates a copy so callbacks that register or unregister during onAvailable cannot
            // disturb the loop; the network handle is built from the SSID's hash, so the same SSID
            // gives the same handle.
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                callback.onAvailable(ShadowNetwork.newInstance(ssid.hashCode()));
            }
        }

        /** A touch: the view is pressed while it is clicked; a disabled view takes none. */
        private static void touch(View v) {
            // A disabled view prints its id name, or 'the view' when it has none, and is not
            // clicked.
            if (!v.isEnabled()) {
                System.out.println("-- " + (idName(v) != null ? idName(v) : "the view") + " is disabled");
                return;
            }
            // Pressed state is set around the click so state-dependent drawables and listeners see
            // a press.
            v.setPressed(true);
            v.performClick();
            v.setPressed(false);
        }

        private void finishTop() {
            // Pops the top controller and its start intent together, keeping both lists aligned.
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            Intent request = startIntents.remove(startIntents.size() - 1);
            ShadowActivity shadow = shadowOf(done.get());
            done.pause();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> caller = stack.get(stack.size() - 1);
                try {
                    // The caller gets the finished screen's result code and data, keyed by the
                    // intent it was started with.
                    shadowOf(caller.get()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request code: no result to hand back
                }
                // The caller comes back to the foreground only after it has its result, as
                // onActivityResult runs before onResume on a device.
                caller.restart().start().resume();
            }
            // The finished screen is stopped and destroyed last, after the caller has resumed.
            done.stop().destroy();
        }

        private void back() {
            // Back goes to the top screen's dialog first, then its popup, then the screen itself.
            Dialog dialog = shownDialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else if (popup() != null) {
                popup().dismiss();
            } else if (top() != null) {
                top().onBackPressed();
            }
        }

        private void start(String[] w) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // w[0] is 'start' with the class; a leading dot means the app's package, e.g.
            // .MainActivity becomes the package name followed by .MainActivity.
            String screen = w[0].split("\\s+")[1];
            String name = screen.startsWith(".") ? app.getPackageName() + screen : screen;
            Intent intent = new Intent().setClassName(app, name);
            // Throws for an activity the manifest does not declare, before any extra is parsed or
            // the screen is started.
            app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            for (int i = 1; i < w.length; i++) {
                String key = w[i].substring(0, w[i].indexOf('='));
                String value = w[i].substring(w[i].indexOf('=') + 1);
                // Typed keys end in :int or :bool, e.g. n:int=3 puts the int 3 under n and
                // f:bool=true puts true under f.
                if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else if (key.endsWith(":bool")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                } else if (key.contains(":")) {
                    // a bean, as JSON, with its class relative to the app's package
                    Class<?> type = Class.forName(app.getPackageName() + "." + key.substring(key.indexOf(':') + 1));
                    intent.putExtra(key.substring(0, key.indexOf(':')), (Serializable) new Gson().fromJson(value, type));
                } else {
                    intent.putExtra(key, value);
                }
            }
            launch(intent);
        }

        private void row(View list, int n) {
            if (list instanceof AdapterView) {
                AdapterView<?> a = (AdapterView<?>) list;
                // AdapterView children are only the rows on screen, so position n maps to child n
                // minus the first visible position; a row off screen gives a null child.
                View child = a.getChildAt(n - a.getFirstVisiblePosition());
                a.performItemClick(child, n, a.getAdapter().getItemId(n));
            } else {
                ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
            }
        }

        private void shot(File file) throws Exception {
            View root = root();
            // Width and height are at least 1 because a bitmap of zero size cannot be created,
            // e.g. before the first layout.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file.getAbsolutePath());
        }

        private Dialog shownDialog() {
            Dialog shown = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps the last shown dialog that is still showing and belongs to the top screen,
                // so the newest of several wins.
                shown = d.isShowing() && owner(d.getContext()) == top() ? d : shown;
            }
            return shown;
        }

        /** The screen a dialog belongs to: a dialog of a screen under the top one is hidden by it. */
        private Activity owner(Context context) {
            // Dialog and view contexts may wrap the activity in ContextWrappers, so the chain is
            // unwrapped until an Activity appears.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A context with no activity behind it counts as the top screen's.
            return context instanceof Activity ? (Activity) context : top();
        }

        private PopupWindow popup() {
            // Only the latest popup is considered; it counts when showing and owned by the top
            // screen.
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && owner(p.getContentView().getContext()) == top() ? p : null;
        }

        /** The window the user sees on top: a dialog, a popup, or the current screen. */
        private View root() {
            Dialog dialog = shownDialog();
            if (dialog != null) {
                return dialog.getWindow().getDecorView();
            }
            return popup() != null ? popup().getContentView().getRootView() : top().getWindow().getDecorView();
        }

        /** The view with that id name or text; key#n is the n-th of those (from 1), in the order the console prints them. */
        private View find(String key) {
            List<View> hits = new ArrayList<>();
            // A trailing #n picks the n-th match; e.g. OK#2 gives key OK and n 2, while #2 alone
            // has nothing before the # and is looked for as it stands.
            int n = key.matches(".+#\\d+") ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 0;
            key = n > 0 ? key.substring(0, key.lastIndexOf('#')) : key;
            find(root(), key, hits);
            if (n > 0) {
                if (n > hits.size()) {
                    throw new IllegalArgumentException(hits.size() + " views with id or text '" + key + "', not " + n);
                }
                return hits.get(n - 1);
            }
            View hit = hits.isEmpty() ? null : hits.get(0);
            // Walking backward leaves the first match whose touch reaches a clickable view; with
            // none clickable, the first match is used.
            for (int i = hits.size() - 1; i >= 0; i--) {
                hit = clickable(hits.get(i)).isClickable() ? hits.get(i) : hit;
            }
            if (hit == null) {
                throw new IllegalArgumentException("no view with id or text '" + key + "'");
            }
            return hit;
        }

        private static void find(View v, String key, List<View> hits) {
            // Hidden and gone views are skipped with their whole subtree.
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            // A view matches by its id's entry name or, for a TextView, by its exact text.
            if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
                hits.add(v);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (onScreen(g, g.getChildAt(i))) {
                        find(g.getChildAt(i), key, hits);
                    }
                }
            }
        }

        /** The view that a touch on v goes to: the nearest clickable one (a button, a row, a switch, a tab). */
        private static boolean onScreen(ViewGroup parent, View child) {
            // a pager shows its current page only
            return !(parent instanceof ViewPager) || child.getLeft() == parent.getScrollX();
        }

        /**
         * Walks up from v through its parents and returns the first clickable one, or v itself
         * when none is clickable.
         */
        private static View clickable(View v) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) {
                    return p;
                }
            }
            return v;
        }

        private static String idName(View v) {
            try {
                // Ids whose top byte is 0 have no package byte and so are no resource ids, as with
                // View.generateViewId; a failed lookup also gives null.
                return v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? null : v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }

        private void print() {
            Activity top = top();
            StringBuilder sb = new StringBuilder("== " + (top == null ? "(no screen)" : top.getClass().getName()) + "\n");
            if (top != null) {
                dump(top.getWindow().getDecorView(), sb, "  ");
            }
            Dialog dialog = shownDialog();
            if (dialog != null) {
                sb.append("-- dialog\n");
                dump(dialog.getWindow().getDecorView(), sb, "  ");
            } else if (popup() != null) {
                sb.append("-- popup\n");
                dump(popup().getContentView(), sb, "  ");
            }
            // Only when the count grows is the latest toast printed, so several toasts within one
            // step show as the last one.
            int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
            if (toasts > toastsSeen) {
                sb.append("!! toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
                toastsSeen = toasts;
            }
            System.out.print(sb);
        }

        private static void dump(View v, StringBuilder sb, String indent) {
            // Invisible subtrees are left out, as find leaves them out.
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            String id = idName(v);
            String tag = id == null ? "" : "[" + id + "] ";
            if (v instanceof EditText) {
                EditText e = (EditText) v;
                sb.append(indent).append(tag).append("edit \"").append(e.getText()).append('"');
                // An edit prints its text in quotes and its hint, when set, in brackets after it.
                sb.append(e.getHint() != null ? " (" + e.getHint() + ")" : "").append('\n');
            } else if (v instanceof CompoundButton) {
                CharSequence label = ((CompoundButton) v).getText();
                // Check boxes, radio buttons and switches print (x) when checked, ( ) otherwise,
                // then their label if it is not empty.
                sb.append(indent).append(tag).append(((CompoundButton) v).isChecked() ? "(x)" : "( )")
                        .append(label.length() > 0 ? " " + label : "").append('\n');
            } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                sb.append(indent).append(tag).append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
            } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
                sb.append(indent).append(tag).append('(').append(((TextView) v).getHint()).append(")\n");
            } else if (v instanceof ImageView && id != null) {
                sb.append(indent).append(tag).append("image\n");
            }
            if (v instanceof AdapterView || v instanceof RecyclerView) {
                // A RecyclerView without an adapter counts as an empty list.
                int count = v instanceof AdapterView ? ((AdapterView<?>) v).getCount()
                        : ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount();
                sb.append(indent).append(tag).append("list of ").append(count).append('\n');
                ViewGroup g = (ViewGroup) v;
                int first = v instanceof AdapterView ? ((AdapterView<?>) v).getFirstVisiblePosition() : 0;
                for (int i = 0; i < g.getChildCount(); i++) {
                    StringBuilder row = new StringBuilder();
                    dump(g.getChildAt(i), row, "");
                    // Each row is dumped into its own buffer and flattened onto one line with ' |
                    // '; AdapterView rows are numbered from the first visible position,
                    // RecyclerView rows by child index from 0.
                    sb.append(indent).append("  row ").append(first + i).append(": ").append(row.toString().trim().replace("\n", " | ")).append('\n');
                }
                return;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (onScreen(g, g.getChildAt(i))) {
                        // Children indent one more step only below a view with an id, so unnamed
                        // layouts add no depth.
                        dump(g.getChildAt(i), sb, indent + (id == null ? "" : "  "));
                    }
                }
            }
        }
    }
}
