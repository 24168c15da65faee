/*
 * A bought product waiting for a review: shop, product, spec, price, count and order ids, all
 * strings with only getters. Serializable, so an instance can go into an Intent extra or a Bundle.
 */
package com.telrelix.huiservers.ui.shop.bean;

import java.io.Serializable;

/**
 * A bought product still to be reviewed.
 */
public class CommentProBean implements Serializable {
    private String p_m_name;
    private String p_m_id;
    private String p_title_img;
    private String p_title;
    private String p_tag_name;
    private String price;
    private String number;
    private String order_number;
    /**
     * oid, order_number and order_info_id are three separate fields. Each is kept as read, and
     * this class derives none of them from another.
     */
    private String oid;
    private String p_id;
    private String order_info_id;

    public String getP_m_name() {
        return p_m_name;
    }

    public String getP_m_id() {
        return p_m_id;
    }

    public String getP_title_img() {
        return p_title_img;
    }

    public String getP_title() {
        return p_title;
    }

    public String getP_tag_name() {
        return p_tag_name;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOid() {
        return oid;
    }

    public String getP_id() {
        return p_id;
    }

    public String getOrder_info_id() {
        return order_info_id;
    }
}
