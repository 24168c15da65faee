/*
 * Result callback: success gives a subDevices string plus a fastjson JSONObject, failure a code
 * and message string.
 */
package com.seltatec.mobile.callback;

import com.alibaba.fastjson.JSONObject;

public interface SDKBindSubDeviceCallback {

    /**
     * SDK初始化成功.
     *
     */
    void onInitSuccess(String subDevices, JSONObject json);

    /**
     * SDK初始化失败.
     * *
     */
    void onInitFailed(String code, String message);
}
