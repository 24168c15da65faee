package com.telrelix.huiservers.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the response body as text and reports on the main thread: onSuccess(body) for an HTTP 2xx answer,
 * else onFailure(HTTP code), or onFailure(-1) when the request failed.
 */
public abstract class StringCallback implements Callback {

    private Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(String str);

    public abstract void onFailure(int code);

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(-1);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        final int code = response.code();
        final String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code >= 200 && code < 300) {
                    onSuccess(body);
                } else {
                    onFailure(code);
                }
            }
        });
    }
}
