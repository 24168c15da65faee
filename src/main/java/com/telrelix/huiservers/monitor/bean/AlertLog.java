package com.telrelix.huiservers.monitor.bean;

/**
 * One alert of a device.
 */
public class AlertLog {
    private String updatetime;

    public String getUpdatetime() {
        return updatetime;
    }
}
