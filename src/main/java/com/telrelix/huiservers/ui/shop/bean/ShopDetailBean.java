package com.telrelix.huiservers.ui.shop.bean;

/**
 * The goods whose specs the spec dialog offers.
 */
public class ShopDetailBean {
    private String id;
    private String exist_hours;
    private String title;
    private String title_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExist_hours() {
        return exist_hours;
    }

    public void setExist_hours(String exist_hours) {
        this.exist_hours = exist_hours;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }
}
