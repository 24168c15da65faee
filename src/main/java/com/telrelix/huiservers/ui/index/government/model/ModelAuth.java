package com.telrelix.huiservers.ui.index.government.model;

import java.io.Serializable;

/**
 * The owner's authentication for a house ("owner_info" extra); type "1" is the owner himself, else an entrusted person.
 */
public class ModelAuth implements Serializable {

    private String owner_id;
    private String owner_name;
    private String owner_mobile;
    private String type;
    private String entrust_id;

    public String getOwner_id() {
        return owner_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public String getType() {
        return type;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

}
