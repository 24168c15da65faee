package com.telrelix.huiservers.ui.servicenew.model;

/**
 * A service store; posted on EventBus when the user follows or unfollows it.
 */
public class ModelStore {
    private String is_collection;

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }
}
