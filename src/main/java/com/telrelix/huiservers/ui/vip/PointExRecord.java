package com.telrelix.huiservers.ui.vip;

/**
 * One points exchange in the exchange records.
 */
public class PointExRecord {
    private String id;
    private String p_title_img;
    private String p_title;
    private String amount_int;
    private String addtime;

    public String getId() {
        return id;
    }

    public String getP_title_img() {
        return p_title_img;
    }

    public String getP_title() {
        return p_title;
    }

    public String getAmount_int() {
        return amount_int;
    }

    public String getAddtime() {
        return addtime;
    }
}
