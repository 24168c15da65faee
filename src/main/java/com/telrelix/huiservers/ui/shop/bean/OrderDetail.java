/*
 * Holds one merchant order after payment: product list, track, contact and delivery data, amounts,
 * payment and ids. Every field is read through a getter. status is the only field with a setter,
 * so it can change on an instance held in memory while everything else stays as loaded. Track
 * entries feed OrderTrackAdapter.
 */
package com.telrelix.huiservers.ui.shop.bean;

import java.util.List;

/**
 * One merchant order after payment: products, tracking, delivery, amounts and payment.
 */
public class OrderDetail {
    private List<ProListBean> pro_list;
    /**
     * Handed to OrderTrackAdapter, which shows the entries in this list's order.
     */
    private List<Track> order_track;
    private String contact;
    private String mobile;
    private String address;
    private String p_m_name;
    private String p_m_id;
    private String order_number;
    private String addtime;
    private String send_type;
    private String note;
    private String send_date;
    private String rider_phone;
    /**
     * setStatus changes only this field. The track and the other fields keep their loaded values
     * until the order is fetched again.
     */
    private String status;
    private String p_m_address;
    private String user_lat;
    private String user_lon;
    private String express;
    /**
     * amount, dis_fee, coupon_amount, points_amount and tot_amount are separate strings. This
     * class computes none of them from the others, so each shows exactly what was received.
     */
    private String amount;
    private String dis_fee;
    private String coupon_amount;
    private String points_amount;
    /**
     * Each entry is a CartPointModel.pointBean, kept as parsed.
     */
    private List<CartPointModel.pointBean> rule_list;
    private String tot_amount;
    private String pay_type;
    private String pay_time;
    private String order_m_tel;
    private String remove_reason;
    /**
     * oid and id are two distinct identifiers, and neither is derived from the other here.
     */
    private String oid;
    private String id;
    private String qrcode;

    public List<ProListBean> getPro_list() {
        return pro_list;
    }

    public List<Track> getOrder_track() {
        return order_track;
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

    public String getP_m_id() {
        return p_m_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getSend_type() {
        return send_type;
    }

    public String getNote() {
        return note;
    }

    public String getSend_date() {
        return send_date;
    }

    public String getRider_phone() {
        return rider_phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getP_m_address() {
        return p_m_address;
    }

    public String getUser_lat() {
        return user_lat;
    }

    public String getUser_lon() {
        return user_lon;
    }

    public String getExpress() {
        return express;
    }

    public String getAmount() {
        return amount;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getPoints_amount() {
        return points_amount;
    }

    public List<CartPointModel.pointBean> getRule_list() {
        return rule_list;
    }

    public String getTot_amount() {
        return tot_amount;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getOrder_m_tel() {
        return order_m_tel;
    }

    public String getRemove_reason() {
        return remove_reason;
    }

    public String getOid() {
        return oid;
    }

    public String getId() {
        return id;
    }

    public String getQrcode() {
        return qrcode;
    }

    /**
     * One step of the order track.
     */
    public static class Track {
        /**
         * A step's note and its raw addtime timestamp. OrderTrackAdapter turns addtime into a date
         * text with DateUtils.stampToDate.
         */
        private String note;
        private String addtime;

        public String getNote() {
            return note;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
