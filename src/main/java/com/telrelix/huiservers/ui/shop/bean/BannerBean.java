/*
 * One product line at checkout, all strings, filled through setters and shown verbatim by
 * SeeAllOrderListAdapter.
 */
package com.telrelix.huiservers.ui.shop.bean;

/**
 * One product line of the checkout goods list dialog.
 */
public class BannerBean {
    private String p_title;
    private String tagname;
    /**
     * Price and number stay strings and are only displayed, never added up. SeeAllOrderListAdapter
     * prefixes them with ¥ and x.
     */
    private String price;
    private String number;
    /**
     * A relative image path; SeeAllOrderListAdapter appends it to ApiHttpClient.IMG_URL.
     */
    private String one_img;

    public String getP_title() {
        return p_title;
    }

    public void setP_title(String p_title) {
        this.p_title = p_title;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOne_img() {
        return one_img;
    }

    public void setOne_img(String one_img) {
        this.one_img = one_img;
    }
}
