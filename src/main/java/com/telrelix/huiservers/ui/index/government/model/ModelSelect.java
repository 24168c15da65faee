package com.telrelix.huiservers.ui.index.government.model;

import com.telrelix.huiservers.ui.index.property.inter.SelectCommonInterface;

/**
 * A dictionary entry (api/v1/get_dict_type); type is the picker's kind (0 certificate, 1 identity, 2 declaration), set when it is picked.
 */
public class ModelSelect implements SelectCommonInterface {

    private int type;
    private String id;
    private String key;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

}
