package com.telrelix.huiservers.ui.vip;

/**
 * A points exchange order: status 1 waits for pickup, 2 is picked up.
 */
public class PointShopDetail {
    private String id;
    private String status;
    private String overtime;
    private String addtime;
    private String contact;
    private String mobile;
    private String address;
    private String p_m_name;
    private String p_title_img;
    private String p_title;
    private String p_tag_name;
    private String number;
    private String description;
    private String amount_int;
    private String order_number;
    private String send_date;
    private String mer_address;
    private String qrcode;
    private String mer_telphone;
    private String lat;
    private String lon;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getOvertime() {
        return overtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getP_m_name() {
        return p_m_name;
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

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount_int() {
        return amount_int;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getSend_date() {
        return send_date;
    }

    public String getMer_address() {
        return mer_address;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getMer_telphone() {
        return mer_telphone;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
