package com.telrelix.huiservers.model;

/**
 * An entry or exit record of a pass; access_type "1" leaving, else entering.
 */
public class ModelPermit {

    private String access_type;
    private String access_time;
    private String note;

    public String getAccess_type() {
        return access_type;
    }

    public String getAccess_time() {
        return access_time;
    }

    public String getNote() {
        return note;
    }

}
