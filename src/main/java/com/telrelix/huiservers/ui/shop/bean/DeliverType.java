package com.telrelix.huiservers.ui.shop.bean;

/**
 * A delivery option of a merchant: sign 1 courier, 2 pickup, 3 express, 4 merchant delivery; lid is
 * the pickup point chosen.
 */
public class DeliverType {
    private String name;
    private String dis_fee;
    private int is_available;
    private String sign;
    private String hour;
    private String lid;

    public String getName() {
        return name;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public int getIs_available() {
        return is_available;
    }

    public String getSign() {
        return sign;
    }

    public String getHour() {
        return hour;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }
}
