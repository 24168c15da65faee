package com.telrelix.huiservers.monitor.adapter;

import java.io.Serializable;

/**
 * An activity zone ("活动区域") a device is placed in.
 */
public class Zone implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
