/*
 * Result callback: success gives a delDevInfo string, failure a code and message string.
 */
package com.seltatec.mobile.callback;

public interface SDKDelDevCallback {
    /**
     * SDK初始化成功.
     *
     */
    void onInitSuccess(String delDevInfo);

    /**
     * SDK初始化失败.
     * *
     */
    void onInitFailed(String code, String message);
}
