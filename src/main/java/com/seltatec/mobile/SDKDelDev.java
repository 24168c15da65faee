/*
 * Deletes a device on the SDK server for the logged-in account. delDevice checks its inputs, picks
 * a delete endpoint from the device model, posts the device ID with the session token, and reports
 * the outcome through SDKDelDevCallback. The token is the one SDKMobileAccount.login stores, so
 * login has to succeed first, and server results arrive later on an OkHttp background thread.
 */
package com.seltatec.mobile;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltatec.mobile.callback.SDKDelDevCallback;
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

public class SDKDelDev {

    /**
     * Validation failures call the callback synchronously before any request is built, while
     * network and server outcomes call it later from OkHttp.
     */
    public void delDevice(String devId, String modle, final SDKDelDevCallback callback) {

        // Checked before the arguments, so a caller that never logged in gets Account_LOGIN_ERROR
        // even when devId or modle is also empty.
        if (SDKMobileAccount.token == null) {
            callback.onInitFailed("Account_LOGIN_ERROR", "Account_LOGIN_ERROR");
            return;
        }
        if (TextUtils.isEmpty(devId)) {
            callback.onInitFailed("deviceId_EMPTY", "deviceId cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(modle)) {
            callback.onInitFailed("modle_EMPTY", "modle cannot be empty");
            return;
        }
        // The server reads the session token from the access_token header rather than from the
        // form body.
        Headers headers = new Headers.Builder()
                .add("access_token", SDKMobileAccount.token)
                .build();
        Request request = null;
        // The model string alone selects the path: SY25009 goes to /delgw, SY58001 and SY58002 go
        // to /delhr, and the eight listed models go to /deldev. Each path posts the same devId
        // field, and matching is exact and case-sensitive.
        if (modle.equals("SY25009")) {
            RequestBody body = new FormBody.Builder()
                    .add("devId", devId).build();
            request = new Request.Builder()
                    .url(SDkHttpData.SdkHost + "/delgw")//请求的url
                    .post(body)
                    .headers(headers)
                    .build();
        } else if (modle.equals("SY58001") || modle.equals("SY58002")) {
            RequestBody body = new FormBody.Builder()
                    .add("devId", devId).build();
            request = new Request.Builder()
                    .url(SDkHttpData.SdkHost + "/delhr")//请求的url
                    .post(body)
                    .headers(headers)
                    .build();
        } else if (modle.equals("SY28012")
                || modle.equals("SY28013")
                || modle.equals("SY28014")
                || modle.equals("SY28015")
                || modle.equals("SY28016")
                || modle.equals("SY28017")
                || modle.equals("SY05039")
                || modle.equals("SY05040")) {
            RequestBody body = new FormBody.Builder()
                    .add("devId", devId).build();
            request = new Request.Builder()
                    .url(SDkHttpData.SdkHost + "/deldev")//请求的url
                    .post(body)
                    .headers(headers)
                    .build();
        } else {
            // An unknown model is rejected before any network call is made.
            callback.onInitFailed("modle_ERROR", "modle error");
            return;
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onInitFailed("delDevice_Failed", "delete device failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resData = response.body().string(); //服务器返回的json数据
                JSONObject object;
                // Unparseable text becomes a null object, so it ends in the generic failure branch
                // instead of throwing out of the callback.
                try {
                    object = JSON.parseObject(resData);
                } catch (RuntimeException e) {
                    object = null;
                }
                // The constant-first equals calls below cope with a null code. For example,
                // {"code":45010} maps to DEV_DO_NOT_EXIST, and a body with no code maps to
                // delDevice_Failed.
                String code = object == null ? null : object.getString("code");
                if ("1000".equals(code)) {
                    callback.onInitSuccess("success");
                } else if ("2003".equals(code)) {
                    callback.onInitFailed("token_Overdue", "token Overdue");
                } else if ("45010".equals(code)) {
                    callback.onInitFailed("DEV_DO_NOT_EXIST", "device not exist");
                } else {
                    callback.onInitFailed("delDevice_Failed", "delete device failed");
                }
            }
        });

    }
}
