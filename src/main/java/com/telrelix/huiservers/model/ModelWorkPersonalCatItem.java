package com.telrelix.huiservers.model;

import java.io.Serializable;

/**
 * A repair type of household work orders.
 */
public class ModelWorkPersonalCatItem implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
