package com.seltatec.mobile.bean;

import java.io.Serializable;

/**
 * A sensor in a gateway's device list.
 */
public class SDKSubDevInfo implements Serializable {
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
