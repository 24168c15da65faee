/*
 * Keeps one shared storage client for the app, built from the endpoint and credential URL in
 * Config. initOss creates it or replaces an existing one, and getOss builds it from the
 * application context only while none has been set.
 */
package com.telrelix.huiservers;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;

public class OSSManager {

    private static OSS oss ;

    private OSSManager() {
    }

    public static void initOss(Context context) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Config.stsServer);
        oss = new OSSClient(context.getApplicationContext(), Config.endpoint, credentialProvider);
    }

    public static OSS getOss() {
        if (oss == null){
            initOss(BaseApplication.getContext());
        }
        return oss;

    }
}
