/*
 * Result callback: success delivers an SDKDevInfo holding its gws and hrs lists, failure a code
 * and message.
 */
package com.seltatec.mobile.callback;

import com.seltatec.mobile.bean.SDKDevInfo;

public interface SDKGetDevInfoCallback {
    /**
     * SDK初始化成功.
     *
     */
    void onInitSuccess(SDKDevInfo devInfo);

    /**
     * SDK初始化失败.
     * *
     */
    void onInitFailed(String code, String message);
}
