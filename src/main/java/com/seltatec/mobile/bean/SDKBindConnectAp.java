package com.seltatec.mobile.bean;

/**
 * Reply of the gateway's local set-up call: the ID the gateway registers under in the cloud.
 */
public class SDKBindConnectAp {
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
