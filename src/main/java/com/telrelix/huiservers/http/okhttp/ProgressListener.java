package com.telrelix.huiservers.http.okhttp;

/**
 * 进度监听
 */
public abstract class ProgressListener {

    /**
     * Called with each progress update during a transfer.
     */
    public abstract void onProgress(Progress progress);
}
