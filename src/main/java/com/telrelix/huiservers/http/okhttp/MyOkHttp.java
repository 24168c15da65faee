/*
 * Sends the app's HTTP requests through one shared OkHttpClient and uploads or deletes files in
 * the OSS bucket. Each HTTP request passes through withToken, which drops null entries and appends
 * the token pair, then httpUrl, which normalises the address, then enqueue, which runs the call
 * asynchronously. GET parameters go in the query string; POST and multipart parameters go in the
 * body. An IResponseHandler is wrapped by json() in a StringCallback that parses the body first,
 * and OSS results reach the main thread through ossResult.
 */
package com.telrelix.huiservers.http.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.telrelix.huiservers.Config;
import com.telrelix.huiservers.OSSManager;
import com.telrelix.huiservers.http.okhttp.response.IResponseHandler;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's requests. Parameters with a null value are left out; the signed-in user's token and tokenSecret
 * go with every request. Every callback runs on the main thread.
 */
public class MyOkHttp {

    private static MyOkHttp instance;
    /**
     * One client serves all requests, so they share its 15-second connect and 30-second read
     * timeouts.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    /**
     * Synchronized so that threads calling it at the same time still receive the same single
     * instance.
     */
    public static synchronized MyOkHttp get() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }

    public void get(String url, Map<String, String> params, StringCallback callback) {
        enqueue(getRequest(url, params), callback);
    }

    public void get(String url, Map<String, String> params, IResponseHandler handler) {
        enqueue(getRequest(url, params), json(handler));
    }

    public void post(String url, Map<String, String> params, StringCallback callback) {
        enqueue(postRequest(url, params), callback);
    }

    public void post(String url, Map<String, String> params, IResponseHandler handler) {
        enqueue(postRequest(url, params), json(handler));
    }

    /** Posts a JSON body; the parameters go in the query string. */
    public void post(String url, String json, Map<String, String> params, StringCallback callback) {
        // The token and tokenSecret travel in the query string here, because the body is the
        // caller's JSON text.
        HttpUrl httpUrl = httpUrl(url, withToken(params));
        enqueue(httpUrl == null ? null : new Request.Builder().url(httpUrl)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build(), callback);
    }

    /** Multipart form: the parameters as fields, each file as a part named by its key. */
    public void upload(String url, Map<String, String> params, Map<String, File> files, StringCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : withToken(params).entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                // Each file part's filename is the local file's name, and its content type is
                // application/octet-stream.
                body.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
        }
        // Passing null parameters builds the address without a query string; the token is already
        // among the form fields.
        HttpUrl httpUrl = httpUrl(url, null);
        enqueue(httpUrl == null ? null : new Request.Builder().url(httpUrl).post(body.build()).build(), callback);
    }

    /** Puts a local file into the OSS bucket under folder + date + time; onSuccess gets the object key. */
    public void ossUpload(Context context, String folder, String localFilePath, final OssCallback callback) {
        // The object key is computed before the upload starts, so onSuccess receives this same key
        // when the put completes.
        final String key = Config.getUrl(folder, new File(localFilePath).getName());
        OSSManager.getOss().asyncPutObject(new PutObjectRequest(Config.bucket, key, localFilePath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        ossResult(callback, key);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException e, ServiceException e1) {
                        // Any client or service error is reported as a null key, which ossResult
                        // turns into onFailure() with no details.
                        ossResult(callback, null);
                    }
                });
    }

    public void delOssFile(String objectKey) {
        // Deletes without reporting, since ossResult returns at once for a null callback.
        delOssFile(objectKey, null);
    }

    public void delOssFile(final String objectKey, final OssCallback callback) {
        OSSManager.getOss().asyncDeleteObject(new DeleteObjectRequest(Config.bucket, objectKey),
                new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
                    @Override
                    public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                        ossResult(callback, objectKey);
                    }

                    @Override
                    public void onFailure(DeleteObjectRequest request, ClientException e, ServiceException e1) {
                        ossResult(callback, null);
                    }
                });
    }

    private void ossResult(final OssCallback callback, final String key) {
        if (callback == null) {
            return;
        }
        // Posting to the main looper makes onSuccess and onFailure run on the main thread,
        // whichever thread the OSS completion arrived on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (key != null) {
                    callback.onSuccess(key);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    private Request getRequest(String url, Map<String, String> params) {
        HttpUrl httpUrl = httpUrl(url, withToken(params));
        return httpUrl == null ? null : new Request.Builder().url(httpUrl).build();
    }

    private Request postRequest(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : withToken(params).entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        HttpUrl httpUrl = httpUrl(url, null);
        return httpUrl == null ? null : new Request.Builder().url(httpUrl).post(body.build()).build();
    }

    /** The url with duplicate slashes in its path collapsed and the parameters (with the token) as its query. */
    private HttpUrl httpUrl(String url, Map<String, String> params) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url.replaceAll("(?<!:)//+", "/"));
        if (parsed == null || params == null) {
            return parsed;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        // Parameters are added in the map's insertion order; getRequest passes a map that already
        // has the token, and running it through withToken again leaves the same entries.
        for (Map.Entry<String, String> e : withToken(params).entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private Map<String, String> withToken(Map<String, String> params) {
        // LinkedHashMap keeps the caller's order, with token and tokenSecret at the end, and a new
        // map is built so the caller's map is only read.
        Map<String, String> all = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null key or a null value are skipped, so {page: "1", keyword:
                // null} sends only page=1 plus the token pair.
                if (e.getKey() != null && e.getValue() != null) {
                    all.put(e.getKey(), e.getValue());
                }
            }
        }
        if (ApiHttpClient.TOKEN != null) {
            // When a token is set, it overwrites any "token" entry the caller passed, and that
            // entry keeps its position in the map.
            all.put("token", ApiHttpClient.TOKEN);
        }
        if (ApiHttpClient.TOKEN_SECRET != null) {
            all.put("tokenSecret", ApiHttpClient.TOKEN_SECRET);
        }
        return all;
    }

    private void enqueue(Request request, Callback callback) {
        if (request == null) {
            // A null request, from a missing or unparseable url, never reaches OkHttp; a
            // StringCallback reports it on the main thread as onFailure(-1).
            callback.onFailure(null, new IOException("bad url"));
        } else {
            // The callback runs on an OkHttp worker thread, and StringCallback then hands the
            // result to the main thread.
            client.newCall(request).enqueue(callback);
        }
    }

    /** Hands the body to a JsonResponseHandler as a JSONObject, on the main thread. */
    private Callback json(final IResponseHandler handler) {
        return new StringCallback() {
            @Override
            public void onSuccess(String str) {
                JSONObject json;
                try {
                    json = new JSONObject(str);
                } catch (Exception e) {
                    // A body that is not a JSON object is reported with code 200 and the raw body
                    // in the message.
                    handler.onFailure(200, "fail parse jsonobject, body=" + str);
                    return;
                }
                if (handler instanceof JsonResponseHandler) {
                    ((JsonResponseHandler) handler).onSuccess(200, json);
                }
            }

            @Override
            public void onFailure(int code) {
                // The code is the HTTP status, or -1 when the request itself failed.
                handler.onFailure(code, "request failed: " + code);
            }
        };
    }
}
