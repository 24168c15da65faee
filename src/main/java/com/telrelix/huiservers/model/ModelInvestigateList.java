/*
 * Holds one answered questionnaire's title, introduction and add time as read-only strings that
 * may be null.
 */
package com.telrelix.huiservers.model;

/**
 * A questionnaire answered before.
 */
public class ModelInvestigateList {

    private String title;
    private String introduce;
    private String addtime;

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAddtime() {
        return addtime;
    }

}
