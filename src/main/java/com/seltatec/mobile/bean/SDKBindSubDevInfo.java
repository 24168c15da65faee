package com.seltatec.mobile.bean;

/**
 * A sensor once a gateway has paired it.
 */
public class SDKBindSubDevInfo {
    private String deviceId;
    private String model;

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
}
