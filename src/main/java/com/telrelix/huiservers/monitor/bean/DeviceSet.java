/*
 * Holds a device's settings as read-only strings plus its sensor list. The list is null when not
 * set.
 */
package com.telrelix.huiservers.monitor.bean;

import java.util.List;

/**
 * Settings of one device; for a gateway, sensor_list holds its sensors.
 */
public class DeviceSet {
    private String title;
    private String gwid;
    private String user;
    private String action;
    private String type;
    /**
     * Each Sensor carries a model, and the model is the key into Const's name and picture maps.
     */
    private List<Sensor> sensor_list;

    public String getTitle() {
        return title;
    }

    public String getGwid() {
        return gwid;
    }

    public String getUser() {
        return user;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public List<Sensor> getSensor_list() {
        return sensor_list;
    }
}
