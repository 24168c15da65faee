/*
 * Result callback: success gives a code and a fastjson JSONObject, failure a code and message.
 */
package com.seltatec.mobile.callback;

import com.alibaba.fastjson.JSONObject;

public interface SDKBindGateWayCallback {


    void onInitFailed(String code, String message);

    void onInitSuccess(String code, JSONObject message);
}
