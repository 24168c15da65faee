/*
 * Callbacks every handler shares: byte-count progress, and failure with status code and message.
 */
package com.telrelix.huiservers.http.okhttp.response;

public interface IResponseHandler {

    /**
     * 更新进度
     */
    void onProgress(long currentBytes, long totalBytes);

    /**
     * 失败回调
     *
     * @param error_msg
     */
    void onFailure(int statusCode, String error_msg);
}
