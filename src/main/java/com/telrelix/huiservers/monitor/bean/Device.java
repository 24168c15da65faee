/*
 * Holds one device's fields from the server as read-only strings. It adds three settable fields,
 * p, userId and userName, which callers fill in after loading. type, action, alivestatus and
 * newestime are strings, so checks such as "1".equals(getType()) use equals.
 */
package com.telrelix.huiservers.monitor.bean;

import java.io.Serializable;

/**
 * A device of a care user; type "1" is a gateway. p, userId and userName are set by the list that
 * flattens the users.
 */
public class Device implements Serializable {
    private String id;
    private String title;
    private String model;
    private String type;
    private String action;
    private String alivestatus;
    private String newestime;
    /**
     * A separate field from id; this class does not link the two.
     */
    private String deviceid;
    /**
     * Stays 0 until setP is called.
     */
    private int p;
    /**
     * userId is a String while User.getId() is an int, so copying one into the other needs
     * String.valueOf, e.g. 5 to "5".
     */
    private String userId;
    private String userName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getModel() {
        return model;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getAlivestatus() {
        return alivestatus;
    }

    public String getNewestime() {
        return newestime;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
