/*
 * Carries one gateway's id, title, gwid, device id, alive status and modle as strings. It
 * implements Serializable, so a whole Gateway can be placed in an Intent extra or a Bundle.
 */
package com.telrelix.huiservers.monitor.bean;

import java.io.Serializable;

public class Gateway implements Serializable {

    private String id;
    private String title;
    private String gwid;
    private String deviceid;
    /**
     * GatewayListAdapter shows the offline badge only when this value equals "offline", and its
     * bind throws if this value is null.
     */
    private String alivestatus;
    private String modle;

    public String getModle() {
        return modle;
    }

    public void setModle(String modle) {
        this.modle = modle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getAlivestatus() {
        return alivestatus;
    }

    public void setAlivestatus(String alivestatus) {
        this.alivestatus = alivestatus;
    }
}
