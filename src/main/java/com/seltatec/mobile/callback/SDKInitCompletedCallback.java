/*
 * Result callback with a success that carries no data and a failure carrying a code and message.
 */
package com.seltatec.mobile.callback;

public interface SDKInitCompletedCallback {
    /**
     * SDK初始化成功.
     *
     */
    void onInitSuccess();

    /**
     * SDK初始化失败.
     * *
     */
    void onInitFailed(String code, String message);
}
