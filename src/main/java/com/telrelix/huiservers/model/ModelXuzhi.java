package com.telrelix.huiservers.model;

import java.io.Serializable;

/**
 * A renovation notice (content is Base64 HTML); posted as an event after one is agreed to.
 */
public class ModelXuzhi implements Serializable {
    private String id;
    private String title;
    private String content;
    private int agree;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getAgree() {
        return agree;
    }
}
