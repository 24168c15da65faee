package com.seltatec.mobile.bean;

/**
 * A gateway once the cloud has registered it.
 */
public class SDKBindGateWayInfo {
    private String deviceId;
    private String model;
    private String gwId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }
}
