package com.seltatec.mobile.bean;

/**
 * Login request body, sent as JSON with the keys appId, userId and signature.
 */
public class SDKLoginApp {
    private String appId;
    private String userId;
    private String signature;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
