package com.telrelix.huiservers.ui.index.property.bean;

import com.telrelix.huiservers.ui.index.property.inter.SelectCommonInterface;

/**
 * A choice in a picker list: a fee type, a name, a building, a unit or a room code.
 */
public class ModelSelectCommon implements SelectCommonInterface {
    private String type_name;
    private String name;
    private String buildsing_id;
    private String buildsing_name;
    private String unit;
    private String code;
    private String price;

    public String getType_name() {
        return type_name;
    }

    public String getName() {
        return name;
    }

    public String getBuildsing_id() {
        return buildsing_id;
    }

    public String getBuildsing_name() {
        return buildsing_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }
}
