package com.seltatec.mobile.bean;

/**
 * A bound device as the cloud reports it.
 */
public class SDKBindDevInfo {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
