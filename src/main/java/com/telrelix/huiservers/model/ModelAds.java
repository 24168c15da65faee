/*
 * Holds one banner's image and its tap target as read-only strings. url, url_type and
 * adv_inside_url together describe where a tap goes, and any of them may be null when absent.
 */
package com.telrelix.huiservers.model;

/**
 * A banner ad and where a tap on it goes.
 */
public class ModelAds {
    private String img;
    private String url;
    private String url_type;
    private String type_name;
    private String adv_inside_url;
    private String url_type_cn;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getAdv_inside_url() {
        return adv_inside_url;
    }

    public String getUrl_type_cn() {
        return url_type_cn;
    }
}
