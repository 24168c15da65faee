/*
 * Carries one posted review as strings: product, spec, shop, order, score, text and post time,
 * plus a list of image entries. Every field has only a getter. The class and its nested Img are
 * Serializable, so an instance can go into an Intent extra or a Bundle whole.
 */
package com.telrelix.huiservers.ui.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A review the user posted; a new Comment posted on EventBus tells the review list to reload.
 */
public class Comment implements Serializable {
    private String description;
    private String p_title_img;
    private String p_m_name;
    private String p_m_id;
    private String p_title;
    private String p_tag_name;
    private String price;
    private String number;
    private String order_number;
    /**
     * score and score_time stay strings as parsed; any numeric or date use must convert them
     * first.
     */
    private String score;
    private String is_anonymous;
    private String score_time;
    private String oid;
    private String p_id;
    /**
     * Each element holds one image path in its own imgs field. Both the list and the field are
     * named imgs.
     */
    private List<Img> imgs;

    public String getDescription() {
        return description;
    }

    public String getP_title_img() {
        return p_title_img;
    }

    public String getP_m_name() {
        return p_m_name;
    }

    public String getP_m_id() {
        return p_m_id;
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

    public String getScore() {
        return score;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public String getScore_time() {
        return score_time;
    }

    public String getOid() {
        return oid;
    }

    public String getP_id() {
        return p_id;
    }

    public List<Img> getImgs() {
        return imgs;
    }

    /**
     * Must stay Serializable. Serializing a Comment writes this list too, and an element class
     * that is not Serializable would make that fail with NotSerializableException.
     */
    public static class Img implements Serializable {
        private String imgs;

        public String getImgs() {
            return imgs;
        }
    }
}
