/*
 * Carries one delivery address as read-only strings. No setter exists, so each field stays null
 * until filled from outside and any getter may return null.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class ModelAddressList implements Serializable {
    private String id;
    private String consignee_name;
    private String consignee_mobile;
    private String region_cn;
    private String community_cn;
    private String doorplate;
    /**
     * is_default is a String, not a boolean, so callers compare its text, and a missing value
     * reads as null rather than false.
     */
    private String is_default;

    public String getId() {
        return id;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getConsignee_mobile() {
        return consignee_mobile;
    }

    public String getRegion_cn() {
        return region_cn;
    }

    public String getCommunity_cn() {
        return community_cn;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public String getIs_default() {
        return is_default;
    }
}
