/*
 * Pairs a sensor's deviceId with its model. The no-argument constructor leaves both null, and no
 * setters exist to change them later.
 */
package com.telrelix.huiservers.monitor.bean;

import java.io.Serializable;

/**
 * A sensor paired to a gateway.
 */
public class Sensor implements Serializable {
    private String deviceId;
    private String model;

    public Sensor() {
    }

    public Sensor(String deviceId, String model) {
        this.deviceId = deviceId;
        this.model = model;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }
}
