package com.telrelix.huiservers.ui.index.property;

/**
 * A door that the cloud opens: its name and device id.
 */
public class Door {
    private String name;
    private String deviceId;

    public String getName() {
        return name;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
