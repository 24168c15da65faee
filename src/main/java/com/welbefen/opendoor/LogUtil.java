/*
 * Sends log calls to android.util.Log only when the static debugLevel is high enough for them.
 * Higher levels let more through, and the default 6 allows everything down to verbose.
 */
package com.welbefen.opendoor;

import android.util.Log;

public class LogUtil {
    /**
     * Level 0 silences all output, and level 1 keeps only critical.
     */
    static int debugLevel = 6;
    public static void v(String tag, String msg) {
        if(debugLevel >= 6) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if(debugLevel >= 5) {
            Log.d(tag, msg);
        }
    }
    public static void i(String tag, String msg) {
        if(debugLevel >= 4) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if(debugLevel >= 3) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if(debugLevel >= 2) {
            Log.e(tag, msg);
        }
    }

    /**
     * Logs at warning priority, but stays on at level 1, where w is already off.
     */
    public static void critical(String tag, String msg) {
        if(debugLevel >= 1) {
            Log.w(tag, msg);
        }
    }

    public static int getDebugLevel() {
        return debugLevel;
    }

    public static void setDebugLevel(int debugLevel) {
        LogUtil.debugLevel = debugLevel;
    }
}
