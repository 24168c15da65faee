/*
 * Binds new devices and gateways to the logged-in account and reports them once the server knows
 * them. Wi-Fi devices and gateways start with a GET to /setwifi on the device host, which returns
 * an ID; SIM and NB devices start with a binding POST. Both paths then hand off to devPolling or
 * gateWayPolling, which query every three seconds until the server returns data, the token expires
 * or a retry limit is reached. The retry counters are instance state shared by all bindings on one
 * SDkMobileBind and guarded by its monitor. Sub-devices are added under a gateway with one long
 * request, and getGateWayInfo lists gateways.
 */
package com.seltatec.mobile;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltatec.mobile.bean.SDKAllGateWayInfo;
import com.seltatec.mobile.bean.SDKBindConnectAp;
import com.seltatec.mobile.bean.SDKBindDevInfo;
import com.seltatec.mobile.bean.SDKBindGateWayInfo;
import com.seltatec.mobile.bean.SDKBindSubDevInfo;
import com.seltatec.mobile.callback.SDKAllGateWayInfoCallback;
import com.seltatec.mobile.callback.SDKBindCompletedCallback;
import com.seltatec.mobile.callback.SDKBindGateWayCallback;
import com.seltatec.mobile.callback.SDKBindSubDeviceCallback;
import com.seltatec.mobile.http.SDkHttpData;
import com.seltatec.mobile.utils.Base64Utils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class SDkMobileBind {

    /**
     * Limit on /querydev attempts in one devPolling run. With the three-second pause between
     * attempts, 100 attempts add up to roughly five minutes of waiting.
     */
    private int MAX_NUMB = 100;
    /**
     * Attempts made in the current devPolling run. There is one counter for all device polls on
     * this instance, and it is reset to 0 whenever a run ends.
     */
    private int countNumb = 0;
    /**
     * Limit on gateWayPolling attempts. Thirty attempts at three-second intervals come to about a
     * minute and a half.
     */
    private int gateWay_MAX_NUMB = 30;
    /**
     * Attempts made in the current gateway polling run, reset to 0 when the run ends.
     */
    private int gateWayCountNumb = 0;

    /**
     * Starts binding a Wi-Fi device. The SSID and password are Base64-encoded for the query string
     * and sent with the fixed type SY58001 and the stored user ID, and the returned ID is then
     * polled as a DevHeartRate device. Only the SSID is checked here; the login check happens in
     * devPolling before its first query.
     */
    public final void bind(String ssid, String pwd, final SDKBindCompletedCallback callback) {
        if (TextUtils.isEmpty(ssid)) {
            callback.onInitFailed("bind_SSID_EMPTY", "ssid cannot be empty");
        } else {
            String b_ssid = Base64Utils.encode(ssid, "UTF-8");
            String b_pwd = Base64Utils.encode(pwd, "UTF-8");
            //step1:请求的url进行拼接请求服务器创建设备
            Request request = new Request.Builder()
                    .url(SDkHttpData.SdkDevHost + "/setwifi?type=" + "SY58001" + "&ssid=" + b_ssid + "&pwd=" + b_pwd + "&uuid=" + SDKMobileAccount.userId + "&scannable=" + "true").get()//请求的url
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onInitFailed("bind_Failed", "bind dev failed");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String resData = response.body().string(); //服务器返回的json数据
                    // The ID returned here identifies the device on the server and is the value
                    // /querydev is polled with. A null parse result ends the bind at once.
                    SDKBindConnectAp sdkBindConnectAp = JSON.parseObject(resData, SDKBindConnectAp.class);
                    if (sdkBindConnectAp == null) {
                        callback.onInitFailed("bind_Failed", "bind dev failed");
                        return;
                    }
                    devPolling(sdkBindConnectAp.getID(), "DevHeartRate", callback);
                }
            });
        }
    }

    /**
     * Binds a SIM device by ID. The ID is posted to /bindingsimhr as type DevHeartRateSim with a
     * fixed passWord field, and on code 1000 the method waits three seconds before polling the
     * same ID. The empty-ID check runs before the login check.
     */
    public final void bindSim(final String devId, final SDKBindCompletedCallback callback) {
        if (TextUtils.isEmpty(devId)) {
            callback.onInitFailed("bind_SIM_EMPTY", "devid cannot be empty");
            return;
        }
        if (SDKMobileAccount.token == null) {
            callback.onInitFailed("Account_LOGIN_ERROR", "Account_LOGIN_ERROR");
            return;
        }
        RequestBody body = new FormBody.Builder()
                .add("devId", devId)
                .add("devType1", "DevHeartRateSim")
                .add("passWord", "888888")
                .build();
        Headers headers = new Headers.Builder()
                .add("access_token", SDKMobileAccount.token)
                .build();
        Request request = new Request.Builder()
                .url(SDkHttpData.SdkHost + "/bindingsimhr")//请求的url
                .post(body)
                .headers(headers)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onInitFailed("bind_Failed", "bind dev failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resData = response.body().string(); //服务器返回的json数据
                // code stays null when the body is not JSON or has no code field, and that case
                // falls to bind_Failed.
                Integer code = null;
                try {
                    JSONObject object = JSON.parseObject(resData);
                    code = object == null ? null : object.getInteger("code");
                } catch (Exception e) {
                }
                if (code != null && code == 1000) {
                    try {
                        // The pause runs on OkHttp's callback thread and delays the first
                        // /querydev. For example, code 1000 leads to one query about three seconds
                        // later.
                        Thread.sleep(3000);
                        devPolling(devId, "DevHeartRateSim", callback);
                    } catch (Exception e) {
                    }
                } else if (code != null && code == 2003) {
                    callback.onInitFailed("token_Overdue", "token Overdue");
                } else {
                    callback.onInitFailed("bind_Failed", "bind dev failed");
                }
            }
        });
    }

    /**
     * Queries /querydev once for the ID and type, then re-enters itself after a three-second pause
     * until the server returns data, reports an expired token, or the countNumb budget runs out.
     * The outcomes that end a run reset countNumb to 0, so the next bind starts with a full
     * budget.
     */
    private void devPolling(final String id, final String type, final SDKBindCompletedCallback callback) {
        // Checked before every query, so a bind started without a login fails at the first round.
        if (SDKMobileAccount.token == null) {
            callback.onInitFailed("Account_LOGIN_ERROR", "Account_LOGIN_ERROR");
            return;
        }
        boolean exhausted;
        // The check and the increment happen together under the instance lock, so callbacks on
        // different threads cannot both pass the limit on one stale count. Trace: with countNumb
        // at 99 the call proceeds and sets it to 100; the next call sees 100 >= 100, resets it to
        // 0 and reports bind_Failed.
        synchronized (this) {
            exhausted = countNumb >= MAX_NUMB;
            countNumb = exhausted ? 0 : countNumb + 1;
        }
        if (exhausted) {
            callback.onInitFailed("bind_Failed", "bind dev failed");
            return;
        }
        RequestBody body = new FormBody.Builder()
                .add("devId", id)
                .add("devType1", type)
                .build();

        Headers headers = new Headers.Builder()
                .add("access_token", SDKMobileAccount.token)
                .build();
        Request request = new Request.Builder()
                .url(SDkHttpData.SdkHost + "/querydev")//请求的url
                .post(body)
                .headers(headers)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is not final. It counts as one attempt and retries after three
                // seconds, so only the attempt limit ends a run of failures.
                try {
                    Thread.sleep(3000);
                    devPolling(id, type, callback);
                } catch (Exception e1) {

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resData = response.body().string(); //服务器返回的json数据
                JSONObject object = null;
                try {
                    object = JSON.parseObject(resData);
                } catch (RuntimeException e) {
                }
                // Code 2003 means the token expired: the run stops, the counter is reset and
                // token_Overdue is reported. The non-null test on the code keeps the Integer from
                // being unboxed when the field is absent.
                if (object != null && object.getString("code") != null && object.getInteger("code") == 2003) {
                    synchronized (SDkMobileBind.this) {
                        countNumb = 0;
                    }
                    callback.onInitFailed("token_Overdue", "token Overdue");
                } else if (object == null || object.getString("data") == null) {
                    try {
                        Thread.sleep(3000);
                        devPolling(id, type, callback);
                    } catch (Exception e1) {

                    }
                } else {
                    // The data object is read back as text and mapped onto SDKBindDevInfo, and
                    // only its device ID is passed to the caller.
                    SDKBindDevInfo sdkBindDevInfo = JSON.parseObject(object.getString("data"), SDKBindDevInfo.class);
                    synchronized (SDkMobileBind.this) {
                        countNumb = 0;
                    }
                    callback.onInitSuccess("bind_Success", sdkBindDevInfo.getDeviceId());
                }

            }
        });

    }

    /**
     * Works like bind but uses gateway type SY25009 and polls the returned ID through
     * gateWayPolling, which has the smaller attempt limit.
     */
    public final void bindGateWay(String ssid, String pwd, final SDKBindGateWayCallback callback) {
        if (TextUtils.isEmpty(ssid)) {
            callback.onInitFailed("bind_SSID_EMPTY", "ssid cannot be empty");
        } else {
            String b_ssid = Base64Utils.encode(ssid, "UTF-8");
            String b_pwd = Base64Utils.encode(pwd, "UTF-8");
            //step1:请求的url进行拼接请求服务器创建设备
            Request request = new Request.Builder()
                    .url(SDkHttpData.SdkDevHost + "/setwifi?type=" + "SY25009" + "&ssid=" + b_ssid + "&pwd=" + b_pwd + "&uuid=" + SDKMobileAccount.userId + "&scannable=" + "true").get()//请求的url
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onInitFailed("bind_Failed", "bind dev failed");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String resData = response.body().string(); //服务器返回的json数据
                    SDKBindConnectAp sdkBindConnectAp = JSON.parseObject(resData, SDKBindConnectAp.class);
                    if (sdkBindConnectAp == null) {
                        callback.onInitFailed("bind_Failed", "bind dev failed");
                        return;
                    }
                    gateWayPolling(sdkBindConnectAp.getID(), callback);
                }
            });
        }
    }

    /**
     * Binds an NB gateway by ID through /bindingnbmesh with type Gateway. On code 1000 it waits
     * three seconds and polls the same ID as a gateway; code 2003 and other failures map as in
     * bindSim.
     */
    public final void bindNbGateWay(String devId, final SDKBindGateWayCallback callback) {
        if (TextUtils.isEmpty(devId)) {
            callback.onInitFailed("bind_NB_EMPTY", "devid cannot be empty");
            return;
        }
        if (SDKMobileAccount.token == null) {
            callback.onInitFailed("Account_LOGIN_ERROR", "Account_LOGIN_ERROR");
            return;
        }
        RequestBody body = new FormBody.Builder()
                .add("devId", devId)
                .add("devType1", "Gateway")
                .add("passWord", "888888")
                .build();
        Headers headers = new Headers.Builder()
                .add("access_token", SDKMobileAccount.token)
                .build();
        Request request = new Request.Builder()
                .url(SDkHttpData.SdkHost + "/bindingnbmesh")//请求的url
                .post(body)
                .headers(headers)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onInitFailed("bind_Failed", "bind dev failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resData = response.body().string(); //服务器返回的json数据
                Integer code = null;
                try {
                    JSONObject object = JSON.parseObject(resData);
                    code = object == null ? null : object.getInteger("code");
                } catch (Exception e) {
                }
                if (code != null && code == 1000) {
                    try {
                        Thread.sleep(3000);
                        gateWayPolling(devId, callback);
                    } catch (Exception e) {
                    }
                } else if (code != null && code == 2003) {
                    callback.onInitFailed("token_Overdue", "token Overdue");
                } else {
                    callback.onInitFailed("bind_Failed", "bind dev failed");
                }
            }
        });
    }

    /**
     * Queries /querygw with the gateway ID every three seconds, counting attempts with
     * gateWayCountNumb against gateWay_MAX_NUMB the same way devPolling counts its own. On success
     * it reports deviceId, modle and gwId together as one JSONObject.
     */
    private void gateWayPolling(final String gateWayId, final SDKBindGateWayCallback callback) {
        if (SDKMobileAccount.token == null) {
            callback.onInitFailed("Account_LOGIN_ERROR", "Account_LOGIN_ERROR");
            return;
        }
        boolean exhausted;
        // Trace: when gateWayCountNumb has reached 30, the call resets it to 0 and reports
        // bind_Failed_polling instead of querying.
        synchronized (this) {
            exhausted = gateWayCountNumb >= gateWay_MAX_NUMB;
            gateWayCountNumb = exhausted ? 0 : gateWayCountNumb + 1;
        }
        if (exhausted) {
            callback.onInitFailed("bind_Failed_polling", "bind dev failed polling");
            return;
        }
        RequestBody body = new FormBody.Builder()
                .add("gwId", gateWayId)
                .build();

        Headers headers = new Headers.Builder()
                .add("access_token", SDKMobileAccount.token)
                .build();
        Request request = new Request.Builder()
                .url(SDkHttpData.SdkHost + "/querygw")//请求的url
                .post(body)
                .headers(headers)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    Thread.sleep(3000);
                    gateWayPolling(gateWayId, callback);
                } catch (Exception e1) {

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resData = response.body().string(); //服务器返回的json数据
                JSONObject object = null;
                try {
                    object = JSON.parseObject(resData);
                } catch (RuntimeException e) {
                }
                // && binds tighter than ||, so this retries when the body did not parse, or when
                // data is missing and the code is not 2003. For example, {"code":1000} with no
                // data retries, while {"code":2003} goes to the else branch even without data.
                if (object == null || object.getString("data") == null && !"2003".equals(object.getString("code"))) {
                    try {
                        Thread.sleep(3000);
                        gateWayPolling(gateWayId, callback);
                    } catch (Exception e1) {

                    }
                } else {
                    // Every response that reaches this branch ends the run, so the counter is
                    // reset before either callback fires.
                    synchronized (SDkMobileBind.this) {
                        gateWayCountNumb = 0;
                    }
                    if ("2003".equals(object.getString("code"))) {
                        callback.onInitFailed("token_Overdue", "token Overdue");
                    } else {
                        SDKBindGateWayInfo sdkBindGateWayInfo = JSON.parseObject(object.getString("data"), SDKBindGateWayInfo.class);
                        // The result is rebuilt with the keys deviceId, modle and gwId. The modle
                        // key is filled from getModel, and callers must read it by that spelling.
                        JSONObject jo=new JSONObject();
                        jo.put("deviceId",sdkBindGateWayInfo.getDeviceId());
                        jo.put("modle",sdkBindGateWayInfo.getModel());
                        jo.put("gwId",sdkBindGateWayInfo.getGwId());
                        callback.onInitSuccess("bind_Success", jo);
                    }
                }
            }
        });
    }

    /**
     * Lists the account's gateways. Code 1000 maps the data array to SDKAllGateWayInfo items, 2003
     * reports an expired token, and anything else reports getGateWayInfo_Failed.
     */
    public void getGateWayInfo(final SDKAllGateWayInfoCallback callback) {
        if (SDKMobileAccount.token == null) {
            callback.onInitFailed("Account_LOGIN_ERROR", "Account_LOGIN_ERROR");
            return;
        }
        RequestBody body = new FormBody.Builder()
                .build();

        Headers headers = new Headers.Builder()
                .add("access_token", SDKMobileAccount.token)
                .build();

        Request request = new Request.Builder()
                .url(SDkHttpData.SdkHost + "/querygwlist")//请求的url
                .post(body)
                .headers(headers)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onInitFailed("getGateWayInfo_Failed", "get gateWayInfo Failed");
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
                if ("1000".equals(code)) {
                    String data = object.getString("data");
                    List<SDKAllGateWayInfo> list = JSONArray.parseArray(data, SDKAllGateWayInfo.class);
                    callback.onInitSuccess(list);
                } else if ("2003".equals(code)) {
                    callback.onInitFailed("token_Overdue", "token Overdue");
                } else {
                    callback.onInitFailed("getGateWayInfo_Failed", "get gateWayInfo Failed");
                }
            }
        });

    }

    /**
     * Asks the server to add a sub-device of the given model under the gateway and waits for the
     * answer in a single request, with no polling. The gateway ID is sent in the devId form field.
     */
    public final void bindSubDevice(final String gateWayId, String devModle, final SDKBindSubDeviceCallback callback) {
        if (TextUtils.isEmpty(gateWayId)) {
            callback.onInitFailed("gateWayId_EMPTY", "gateWayId cannot be empty");
            return;
        }
        if (devModle == null || TextUtils.isEmpty(devModle)) {
            callback.onInitFailed("modle_EMPTY", "modle cannot be empty");
            return;
        }
        if (SDKMobileAccount.token == null) {
            callback.onInitFailed("Account_LOGIN_ERROR", "Account_LOGIN_ERROR");
            return;
        }
        RequestBody body = new FormBody.Builder()
                .add("devId", gateWayId)
                .add("devModel", devModle)
                .build();
        Headers headers = new Headers.Builder()
                .add("access_token", SDKMobileAccount.token)
                .build();
        Request request = new Request.Builder()
                .url(SDkHttpData.SdkHost + "/adddevauto")//请求的url
                .post(body)
                .headers(headers)
                .build();
        // The read timeout is raised to 60 seconds, so the server may take up to a minute to
        // answer before onFailure fires.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException is reported as add_Timeout, whether it is a read timeout or
                // any other failure.
                callback.onInitFailed("add_Timeout", "add device timeout");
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
                // Known codes are mapped as follows: 1000 returns deviceId and modle as a
                // JSONObject, 45007 means the device already exists, 45003 means a wrong model,
                // and 2003 means an expired token. Any other code is reported as
                // add_Device_Failed.
                if ("1000".equals(code)) {
                    SDKBindSubDevInfo sdkBindSubDevInfoback = JSON.parseObject(object.getString("data"), SDKBindSubDevInfo.class);
                    JSONObject jo=new JSONObject();
                    jo.put("deviceId",sdkBindSubDevInfoback.getDeviceId());
                    jo.put("modle",sdkBindSubDevInfoback.getModel());
                    callback.onInitSuccess("bind_Success", jo);
                } else if ("45007".equals(code)) {
                    callback.onInitFailed("add_Failed_Existence", "Device already exists");
                } else if ("45003".equals(code)) {
                    callback.onInitFailed("add_Failed_ModleError", "add device modle error");
                } else if ("2003".equals(code)) {
                    callback.onInitFailed("token_Overdue", "token Overdue");
                } else {
                    callback.onInitFailed("add_Device_Failed", "add device failed");
                }
            }
        });
    }
}
