package com.telrelix.huiservers.ui.index.government.model;

/**
 * One chosen indicator together with the type it belongs to.
 */
public class ModelPjCommit {

    private int indicator_type_id;
    private String indicator_type_cn;
    private int indicator_id;
    private String indicator_cn;

    public int getIndicator_type_id() {
        return indicator_type_id;
    }

    public void setIndicator_type_id(int indicator_type_id) {
        this.indicator_type_id = indicator_type_id;
    }

    public String getIndicator_type_cn() {
        return indicator_type_cn;
    }

    public void setIndicator_type_cn(String indicator_type_cn) {
        this.indicator_type_cn = indicator_type_cn;
    }

    public int getIndicator_id() {
        return indicator_id;
    }

    public void setIndicator_id(int indicator_id) {
        this.indicator_id = indicator_id;
    }

    public String getIndicator_cn() {
        return indicator_cn;
    }

    public void setIndicator_cn(String indicator_cn) {
        this.indicator_cn = indicator_cn;
    }

    // Two commits are equal when they belong to the same indicator type
    @Override
    public boolean equals(Object obj) {
        // Any non-null object of another type is caught here and falls back to identity equality;
        // a null argument is never equal.
        if (obj == null) {
            return false;
        }
        ModelPjCommit key = null;
        try {
            key = (ModelPjCommit) obj;
            // Only the type id is compared, so commits differing in indicator still count as
            // equal, for example when removing from a list; hashCode uses the same type id.
            return indicator_type_id == key.indicator_type_id;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return indicator_type_id;
    }
}
