package com.telrelix.huiservers.http.okhttp.response;

import java.io.File;

/**
 * 文件下载回调处理器
 * 
 */
public abstract class DownloadResponseHandler {

    /**
     * 成功下载
     * 
     * @param file
     *            下载完成的文件
     */
    public abstract void onFinish(File file);

    /**
     * 下载中 更新进度
     */
    public abstract void onProgress(long currentBytes, long totalBytes);

    /**
     * 下载失败
     */
    public abstract void onFailure(String error_msg);

}
