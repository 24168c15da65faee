/* Stand-in for MobSDK (com.mob), an outside share service that is not rebuilt: it records the
 * privacy grant and the start with the app's key, and contacts no server. */
package com.mob;

import android.content.Context;
import android.util.Log;

public final class MobSDK {
    private static final String TAG = "MobSDK";
    private static boolean policyGranted;
    private static String appKey;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
        Log.i(TAG, "policy granted=" + granted);
    }

    public static void init(Context context, String key, String secret) {
        appKey = key;
        Log.i(TAG, "init with key " + key + ", policy granted=" + policyGranted);
    }
}
