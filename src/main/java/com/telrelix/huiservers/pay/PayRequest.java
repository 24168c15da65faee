package com.telrelix.huiservers.pay;

/**
 * The server's pay request for the unified plugin: its code and the request the plugin takes.
 */
public class PayRequest {
    private String errCode;
    private String appPayRequest;

    public String getErrCode() {
        return errCode;
    }

    public String getAppPayRequest() {
        return appPayRequest;
    }
}
