package com.seltatec.mobile.bean;

/**
 * Login reply: errcode 0 means success, and then userId and access_token identify the session.
 */
public class SDKLoginAppCallback {
    private int errcode;
    private String errmsg;
    private String userId;
    private String access_token;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
