/*
 * Logs a user in to the SDK server and keeps the resulting session in static fields that the other
 * SDK classes read. login signs the app key, user ID and app secret, posts them as JSON to
 * /dologin, and on success stores the server-issued user ID and access token before reporting
 * success. The key and secret come from YjshMobileSdk, so its init must have stored them first.
 */
package com.seltatec.mobile;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.seltatec.mobile.bean.SDKLoginApp;
import com.seltatec.mobile.bean.SDKLoginAppCallback;
import com.seltatec.mobile.callback.SDKAccountCompletedCallback;
import com.seltatec.mobile.http.SDkHttpData;
import com.seltatec.mobile.utils.SHA1Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class SDKMobileAccount {
    /**
     * Set only by a successful login and read by the bind, device and delete classes as the uuid
     * query value and the access_token header. These stay null until then, which those classes
     * treat as not logged in.
     */
    static String userId;
    static String token;

    /**
     * Package-private, so only code in this package, such as YjshMobileSdk.init, creates the
     * instance.
     */
    SDKMobileAccount() {
    }

    public final void login(String mUserId, final SDKAccountCompletedCallback callback) {

        if (TextUtils.isEmpty(mUserId)) {
            callback.onInitFailed("account_USER_ID_EMPTY", "User unique ID cannot be empty");
        } else {
            // The signature is SHA1Util's encoding of appKey + userId + appSecret joined with no
            // separator. For example, key "k", user "u" and secret "s" sign the string "kus".
            String signature = SHA1Util.encode(YjshMobileSdk.getAppKey() + mUserId + YjshMobileSdk.getAppSecret());
            SDKLoginApp sdkLoginApp = new SDKLoginApp();
            sdkLoginApp.setAppId(YjshMobileSdk.getAppKey());
            sdkLoginApp.setUserId(mUserId);
            sdkLoginApp.setSignature(signature);
            String json = JSON.toJSONString(sdkLoginApp);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
            Request request = new Request.Builder()
                    .url(SDkHttpData.SdkHost + "/dologin")//请求的url
                    .post(body)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onInitFailed("account_ERROR", "error");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String resData = response.body().string(); //服务器返回的json数据
                    SDKLoginAppCallback appCallback;
                    try {
                        appCallback = JSON.parseObject(resData, SDKLoginAppCallback.class);
                    } catch (RuntimeException e) {
                        appCallback = null;
                    }
                    // errcode 0 is the only success. Anything else, including a body that fails to
                    // parse, logs the server message or raw body under tag err and reports
                    // account_ERROR.
                    if (appCallback != null && appCallback.getErrcode() == 0) {
                        // Stores the user ID returned by the server, not the mUserId argument.
                        userId = appCallback.getUserId();
                        token = appCallback.getAccess_token();
                        callback.onInitSuccess();
                    } else {
                        Log.e("err", appCallback == null ? resData : String.valueOf(appCallback.getErrmsg()));
                        callback.onInitFailed("account_ERROR", "error");
                    }
                }
            });
        }
    }
}
