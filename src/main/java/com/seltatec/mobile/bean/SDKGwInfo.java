package com.seltatec.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A gateway in the device listing, with the sensors paired to it.
 */
public class SDKGwInfo implements Serializable {
    private List<SDKSubDevInfo> devices;

    public List<SDKSubDevInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<SDKSubDevInfo> devices) {
        this.devices = devices;
    }
}
