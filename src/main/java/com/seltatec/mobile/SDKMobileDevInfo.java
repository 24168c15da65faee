/*
 * Fetches device information for the logged-in account. getDevList posts an empty form to
 * /querylist with the access token and hands the parsed data field to SDKGetDevInfoCallback. It
 * needs SDKMobileAccount.token from a prior login and answers on an OkHttp background thread.
 */
package com.seltatec.mobile;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltatec.mobile.bean.SDKDevInfo;
import com.seltatec.mobile.callback.SDKGetDevInfoCallback;
import com.seltatec.mobile.http.SDkHttpData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SDKMobileDevInfo {


    public void getDevList(final SDKGetDevInfoCallback callback) {
        // Without a login no request is sent, and the failure is reported synchronously.
        if (SDKMobileAccount.token == null) {
            callback.onInitFailed("Account_LOGIN_ERROR", "Account_LOGIN_ERROR");
            return;
        }

        // The endpoint is called with POST even though it takes no parameters, so an empty form
        // body is sent.
        RequestBody body = new FormBody.Builder()
                .build();

        Headers headers = new Headers.Builder()
                .add("access_token", SDKMobileAccount.token)
                .build();

        Request request = new Request.Builder()
                .url(SDkHttpData.SdkHost + "/querylist")//请求的url
                .post(body)
                .headers(headers)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onInitFailed("getDevInfo_Failed", "get devInfo Failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resData = response.body().string(); //服务器返回的json数据
                JSONObject object;
                try {
                    object = JSON.parseObject(resData);
                } catch (RuntimeException e) {
                    object = null;
                }
                String code = object == null ? null : object.getString("code");
                // Only code 1000 carries a usable data field, and code 2003 signals an expired
                // token. Any other code, or an unparseable body, is logged under tag sss and
                // reported as getDevInfo_Failed.
                if ("1000".equals(code)) {
                    String data = object.getString("data");
                    // The data field is read back as JSON text and mapped a second time onto
                    // SDKDevInfo.
                    SDKDevInfo sdkDevInfo = JSON.parseObject(data, SDKDevInfo.class);
                    callback.onInitSuccess(sdkDevInfo);
                } else if ("2003".equals(code)) {
                    callback.onInitFailed("token_Overdue", "token Overdue");
                } else {
                    Log.e("sss", String.valueOf(object));
                    callback.onInitFailed("getDevInfo_Failed", "get devInfo Failed");
                }
            }
        });

    }
}
