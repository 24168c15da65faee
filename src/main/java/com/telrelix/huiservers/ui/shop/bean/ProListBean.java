package com.telrelix.huiservers.ui.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One product line of an order; order lists name its picture and spec p_title_img and p_tag_name,
 * the unpaid-order detail img and tagname.
 */
public class ProListBean implements Serializable {
    private String p_title_img;
    private String img;
    private String p_title;
    private String p_tag_name;
    private String tagname;
    private String price;
    private String number;
    private String refundamount;
    private String points_amount;
    private String rule_amount;
    private String order_info_id;
    private List<CartPointModel.pointBean> rule_list;

    public String getP_title_img() {
        return p_title_img;
    }

    public String getImg() {
        return img;
    }

    public String getP_title() {
        return p_title;
    }

    public String getP_tag_name() {
        return p_tag_name;
    }

    public String getTagname() {
        return tagname;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getRefundamount() {
        return refundamount;
    }

    public String getPoints_amount() {
        return points_amount;
    }

    public String getRule_amount() {
        return rule_amount;
    }

    public String getOrder_info_id() {
        return order_info_id;
    }

    public List<CartPointModel.pointBean> getRule_list() {
        return rule_list;
    }
}
