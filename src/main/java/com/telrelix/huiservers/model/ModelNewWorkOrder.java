package com.telrelix.huiservers.model;

/**
 * The work order just submitted.
 */
public class ModelNewWorkOrder {

    private String id;

    public String getId() {
        return id;
    }

}
