package com.telrelix.huiservers;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.telrelix.huiservers.monitor.Const;
import com.microquation.linkedme.android.LinkedME;
import com.mob.MobSDK;
import com.seltatec.mobile.YjshMobileSdk;
import com.seltatec.mobile.callback.SDKInitCompletedCallback;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;

/**
 * 在用户同意《用户协议与隐私政策》后进行 SDK 初始化的工具类
 */
public class PrivacyAgreedInitializer {

    /**
     * Set only after every init step returns, so if one step throws, a later call with agreed true
     * reruns all steps from the first.
     */
    private static boolean isInitialized = false;

    /**
     * 若用户已同意隐私协议（agreed 为 true），则执行所有 SDK 初始化操作（仅执行一次）
     *
     * @param applicationContext 上下文
     * @param agreed             用户是否同意
     */
    public static void initIfAgreed(Context applicationContext, boolean agreed) {
        // Starts third-party SDKs once the user accepts the privacy policy: the mini-program
        // runtime, then the storage client, the Yjsh SDK, the Mob setup and the LinkedME hook, in
        // that order. Later calls do nothing once the flag is set.
        if (agreed && !isInitialized) {
            initUniApp(applicationContext);
            OSSManager.initOss(applicationContext);
            initZN(applicationContext);
            ModSdkInit(applicationContext);
            initLinkedME(applicationContext);
            isInitialized = true;
        }
    }

    private static void initUniApp(Context appContext) {

        // Builds a config with the capsule option on, and passes no completion callback to
        // initialize.
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .build();
        DCUniMPSDK.getInstance().initialize(appContext, config, null);
    }

    private static void initZN(Context context) {
        // The cast to Application matches the init signature. Success or failure arrives only
        // through the callback, which just logs it.
        YjshMobileSdk.getInstance().init((Application) context.getApplicationContext(), Const.appKey, Const.appSecret, new SDKInitCompletedCallback() {
            @Override
            public void onInitSuccess() {
                Log.e("初始化成功", "初始化成功");
            }

            @Override
            public void onInitFailed(String code, String msg) {
                Log.e("初始化失败", code + " | " + msg);
            }
        });
    }

    private static void ModSdkInit(Context applicationContext) {
        // Reports the privacy grant before MobSDK.init runs, with the MobAppkey string resource
        // passed as both init arguments. LinkedME is then marked as consented, and its clipboard
        // switch is turned off.
        MobSDK.submitPolicyGrantResult(true);
        MobSDK.init(applicationContext,
                applicationContext.getResources().getString(R.string.MobAppkey),
                applicationContext.getResources().getString(R.string.MobAppkey));
        LinkedME.getInstance().setPrivacyStatus(true);
        LinkedME.getInstance().setClipboardSwitch(false);
    }

    private static void registerXGPush(Context appContext) {

    }

    public static void initLinkedME(Context appContext) {

    }

}
