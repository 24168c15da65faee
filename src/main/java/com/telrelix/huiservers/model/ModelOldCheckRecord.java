package com.telrelix.huiservers.model;

/**
 * A health check of the elder; type 1 routine, 2 smart device, 3 partner hospital; list_type other than 0 marks a filler row.
 */
public class ModelOldCheckRecord {

    private int list_type;
    private String type;
    private String checktime;
    private String describe;

    public int getList_type() {
        return list_type;
    }

    public String getType() {
        return type;
    }

    public String getChecktime() {
        return checktime;
    }

    public String getDescribe() {
        return describe;
    }

}
