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

    /** The share the user picked last: platform, title, text, image url, page url. */
    public static String[] lastShare;

    /** Shares a page to a platform ("Wechat", "WechatMoments"); no service is contacted, the share is kept. */
    public static void share(String platform, String title, String text, String imageUrl, String url) {
        lastShare = new String[]{platform, title, text, imageUrl, url};
        Log.i(TAG, "share to " + platform + ": " + title + " " + url);
    }
}
