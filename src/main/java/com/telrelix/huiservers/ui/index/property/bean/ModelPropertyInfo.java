package com.telrelix.huiservers.ui.index.property.bean;

import java.io.Serializable;

/**
 * A house of the user, listed by the scan result screen.
 */
public class ModelPropertyInfo implements Serializable {
    private String community_name;
    private String building_name;
    private String unit;
    private String code;

    public String getCommunity_name() {
        return community_name;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getCode() {
        return code;
    }
}
