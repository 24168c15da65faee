/*
 * Result callback: success gives two strings, gw_id and PMG_Token, failure a code and message.
 */
package com.seltatec.mobile.callback;

public interface SDKBindCompletedCallback {

    /**
     * SDK初始化成功.
     *
     */
    void onInitSuccess(String gw_id, String PMG_Token);

    /**
     * SDK初始化失败.
     * *
     */
    void onInitFailed(String code, String message);
}
