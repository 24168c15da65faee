package com.telrelix.huiservers.ui.medicalbox;

/**
 * One row of the device_list reply: a bound box with its next dose time and Wi-Fi level (0 to 4).
 */
public class BoxListItem {
    private String dn;
    private String title;
    private String img;
    private String model;
    private String next;
    private int wifi;

    public String getDn() {
        return dn;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getModel() {
        return model;
    }

    public String getNext() {
        return next;
    }

    public int getWifi() {
        return wifi;
    }
}
