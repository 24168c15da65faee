package com.telrelix.huiservers.handover.model;

import java.util.List;

/**
 * An acceptance check category. status 0 awaiting check, 1 passed, 2 to rectify; the problem list
 * comes with the inspection records.
 */
public class HouseCheckCate {
    private String id;
    private String categoryName;
    private String string;
    private int status;
    private List<HouseCheckProblem> problemList;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getString() {
        return string;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<HouseCheckProblem> getProblemList() {
        return problemList;
    }
}
