package com.telrelix.huiservers.http.okhttp;

/**
 * Abstract result hooks; onInit has an empty default, so overriding it is optional.
 */
public abstract class OssCallback {
    public abstract void onSuccess(String add);

    public void onInit(String bucketName){

    }

    public abstract void onFailure();
}
