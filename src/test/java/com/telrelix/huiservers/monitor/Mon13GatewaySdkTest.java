/*
 * Calls the gateway SDK directly, without any screen. It runs init, login, gateway binding,
 * sub-device binding, the device list and deletion. One Cb object receives every callback and puts
 * its result on a queue, which the test reads in call order. The second test switches to the
 * "monitor/faildel" data set, where a sensor reply without a code must end in onInitFailed.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.seltatec.mobile.YjshMobileSdk;
import com.seltatec.mobile.bean.SDKDevInfo;
import com.seltatec.mobile.callback.SDKAccountCompletedCallback;
import com.seltatec.mobile.callback.SDKBindGateWayCallback;
import com.seltatec.mobile.callback.SDKBindSubDeviceCallback;
import com.seltatec.mobile.callback.SDKDelDevCallback;
import com.seltatec.mobile.callback.SDKGetDevInfoCallback;
import com.seltatec.mobile.callback.SDKInitCompletedCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** MON-13: the gateway cloud SDK against the stand-in cloud and the stand-in gateway set-up url. */
public class Mon13GatewaySdkTest extends MonitorTest {

    /**
     * SDK callbacks may arrive on other threads; the blocking queue hands each result to the test
     * thread in order through take().
     */
    final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    /**
     * One class implements all six callback interfaces. The onInitSuccess overloads cover the
     * shapes the SDK calls back with: nothing, code plus JSON, device info, or a string. Each one
     * pushes its value, and failures are pushed as "failed " plus the code, so a failure shows up
     * as a mismatched string in the assertion.
     */
    class Cb implements SDKInitCompletedCallback, SDKAccountCompletedCallback, SDKBindGateWayCallback,
            SDKBindSubDeviceCallback, SDKGetDevInfoCallback, SDKDelDevCallback {
        public void onInitSuccess() { results.add("ok"); }
        public void onInitSuccess(String code, JSONObject json) { results.add(json); }
        public void onInitSuccess(SDKDevInfo info) { results.add(info); }
        public void onInitSuccess(String s) { results.add(s); }
        public void onInitFailed(String code, String message) { results.add("failed " + code); }
    }

    @Test
    public void mon13_loginBindGatewayAndSensorListAndDelete() throws Exception {
        Cb cb = new Cb();
        // Init must succeed before the account and binder calls can be used; each step waits for
        // its own "ok" before the next.
        YjshMobileSdk.getInstance().init(RuntimeEnvironment.getApplication(), Const.appKey, Const.appSecret, cb);
        assertEquals("ok", take(results));
        YjshMobileSdk.account.login("1001", cb);
        assertEquals("ok", take(results));

        // The setwifi request checked below shows that the SSID and password are sent encoded, not
        // as typed.
        YjshMobileSdk.binder.bindGateWay("MyWiFi", "ab", cb);
        JSONObject gw = (JSONObject) take(results);
        assertEquals("dev-gw-1", gw.getString("deviceId"));
        // The SDK's JSON spells the model key "modle", so it is read under that name.
        assertEquals("SY25009", gw.getString("modle"));
        assertEquals("GW-0001", gw.getString("gwId"));
        assertEquals("GET setwifi {pwd=YWI-, scannable=true, ssid=TXlXaUZp, type=SY25009, uuid=1001}", request("GET setwifi"));
        // After setwifi, the gateway is looked up in the cloud by its gwId.
        assertEquals("POST sdkapi/v1/querygw {gwId=GW-0001}", request("POST sdkapi/v1/querygw"));

        YjshMobileSdk.binder.bindSubDevice("dev-gw-1", "SY28013", cb);
        JSONObject sensor = (JSONObject) take(results);
        assertEquals("dev-door-1", sensor.getString("deviceId"));
        assertEquals("SY28013", sensor.getString("modle"));

        YjshMobileSdk.devInfo.getDevList(cb);
        SDKDevInfo info = (SDKDevInfo) take(results);
        // Index 1 under the first gateway is expected to be the door sensor bound just before.
        assertEquals("dev-door-1", info.getGws().get(0).getDevices().get(1).getDeviceId());

        YjshMobileSdk.delDev.delDevice("dev-door-1", "SY28013", cb);
        // Each delete reports the string "success", so the sensor and the gateway are each
        // confirmed before the next call.
        assertEquals("success", take(results));
        YjshMobileSdk.delDev.delDevice("dev-gw-1", "SY25009", cb);
        assertEquals("success", take(results));
        assertEquals("POST sdkapi/v1/delgw {devId=dev-gw-1}", request("POST sdkapi/v1/delgw"));
    }

    @Test
    public void aSensorReplyWithoutCodeFailsTheBind() throws Exception {
        // Signs in through the shared helper instead of repeating the init and login steps above.
        sdkSignedIn();
        // In this data set the sensor reply has no code, which must turn into onInitFailed with
        // add_Device_Failed.
        data("monitor/faildel");
        YjshMobileSdk.binder.bindSubDevice("dev-gw-1", "SY28013", new Cb());
        assertEquals("failed add_Device_Failed", take(results));
    }
}
