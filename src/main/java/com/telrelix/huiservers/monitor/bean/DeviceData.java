package com.telrelix.huiservers.monitor.bean;

import java.util.List;

/**
 * A care user with the devices assigned to them.
 */
public class DeviceData {
    private String id;
    private String name;
    private List<Device> d_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Device> getD_list() {
        return d_list;
    }
}
