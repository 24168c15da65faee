/* Replacement for the unserved SmartShow toast library (com.coder.zzq.smartshow.toast): a plain
 * android.widget.Toast on the application context, which it finds by itself, so no Activity is needed. */
package com.coder.zzq.smartshow.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class SmartToast {
    private static Context appContext;
    private static Toast current;

    private SmartToast() {
    }

    public static void showInfo(final CharSequence msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showInfo(msg);
                }
            });
            return;
        }
        Context context = context();
        if (context == null) {
            return;
        }
        // One toast at a time: a new message replaces the one on screen.
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        current.show();
    }

    public static void info(CharSequence msg) {
        showInfo(msg);
    }

    private static Context context() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return appContext;
    }
}
