package com.telrelix.huiservers.ui.shop.bean;

/**
 * A goods category of the platform's own shop.
 */
public class CateBean {
    private String id;
    private String cate_name;

    public String getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
