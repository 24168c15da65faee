/*
 * Entry point of the SDK, built as a lazily created singleton. Its init stores the app key and
 * secret and, when both are non-empty, creates the shared account, bind, device-info and delete
 * helpers as public static fields. Those fields stay null until init succeeds.
 */
package com.seltatec.mobile;

import android.app.Application;
import android.text.TextUtils;

import com.seltatec.mobile.callback.SDKInitCompletedCallback;

public class YjshMobileSdk {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static YjshMobileSdk mInstance = null; //双重判空枷锁单例模式
    public static SDKMobileAccount account;
    public static SDkMobileBind binder;
    public static SDKMobileDevInfo devInfo;
    public static SDKDelDev delDev;

    static String mAppKey;
    static String mAppSecret;

    private YjshMobileSdk() {

    }

    public static YjshMobileSdk getInstance() {
        if (mInstance == null) {
            synchronized (YjshMobileSdk.class) {
                if (mInstance == null) {
                    mInstance = new YjshMobileSdk();
                }
            }
        }
        return mInstance;
    }

    public final void init(Application application, String appKey, String appSecret, final SDKInitCompletedCallback callback) {
        // The key and secret are stored before validation, so even a rejected init overwrites
        // earlier values.
        mAppKey = appKey;
        mAppSecret = appSecret;
        if (TextUtils.isEmpty(appKey)) {
            callback.onInitFailed("init_APPKEY_EMPTY", "AppKey cannot be empty");
        } else {
            if (TextUtils.isEmpty(appSecret)) {
                callback.onInitFailed("init_APPSECRET_EMPTY", "AppSecret cannot be empty");
            } else {
                // Each successful init replaces the helpers, which resets the polling counters
                // held by the previous binder.
                account = new SDKMobileAccount();
                binder = new SDkMobileBind();
                devInfo = new SDKMobileDevInfo();
                delDev = new SDKDelDev();
                callback.onInitSuccess();
            }
        }
    }

    public static String getAppKey() {
        return mAppKey;
    }

    public static String getAppSecret() {
        return mAppSecret;
    }

}
