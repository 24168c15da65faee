package com.telrelix.huiservers.http.okhttp.response;

import org.json.JSONObject;

/**
 * okhttp原生 返回结果为jsonObject
 * 
 */
public abstract class JsonResponseHandler implements IResponseHandler {


    /**
     * 成功回调
     *
     * @param response
     */
    public abstract void onSuccess(int statusCode, JSONObject response);

    /**
     * 更新进度
     *
     * @param currentBytes
     * @param totalBytes
     */
    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }

}
