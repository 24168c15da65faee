package com.telrelix.huiservers.handover.model;

/**
 * A handover notice; agree 1 means the owner agreed, content is Base64-encoded HTML.
 */
public class HandoverNote {
    private String id;
    private String title;
    private int agree;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getAgree() {
        return agree;
    }

    public String getContent() {
        return content;
    }
}
