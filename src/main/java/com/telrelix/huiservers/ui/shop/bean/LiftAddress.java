/*
 * A merchant's pickup point with id, name, address and will_call_time, all read-only strings.
 * Serializable, so an instance can go into an Intent extra or a Bundle.
 */
package com.telrelix.huiservers.ui.shop.bean;

import java.io.Serializable;

/**
 * A pickup point of a merchant.
 */
public class LiftAddress implements Serializable {
    private String id;
    private String name;
    private String address;
    private String will_call_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getWill_call_time() {
        return will_call_time;
    }
}
