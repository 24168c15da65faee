package com.telrelix.huiservers.model;

/**
 * One privacy text of the privacy settings.
 */
public class ModelyinsiList {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
