/*
 * Holds one order's values as a serializable record, with a plain getter and setter for each:
 * identifiers, contact, fee and amount fields, status values and a list of product entries. Every
 * value except the product list is kept as an unparsed string, so any arithmetic or status check
 * happens in callers, and unset fields stay null.
 */
package com.telrelix.huiservers.ui.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no serialVersionUID declared, so the JVM derives one from the class shape, and
 * adding or removing a field makes older serialized copies fail to load.
 */
public class Order implements Serializable {
    private String id;
    private String oid;
    private String p_m_id;
    private String p_m_name;
    private String p_m_tel;
    private String dis_fee;
    private String amount;
    private String points_amount;
    private String coupon_amount;
    private String status;
    private String refund;
    private String send_type;
    private String qrcode;
    private String is_score;
    private String product_num;
    /**
     * Stored independently of amount, points_amount and coupon_amount; no method here computes it
     * or checks it against them.
     */
    private String tot_amount;
    /**
     * For serialization to succeed, the list implementation and every ProListBean element must
     * also be serializable.
     */
    private List<ProListBean> product;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getP_m_tel() {
        return p_m_tel;
    }

    public void setP_m_tel(String p_m_tel) {
        this.p_m_tel = p_m_tel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getP_m_id() {
        return p_m_id;
    }

    public void setP_m_id(String p_m_id) {
        this.p_m_id = p_m_id;
    }

    public String getP_m_name() {
        return p_m_name;
    }

    public void setP_m_name(String p_m_name) {
        this.p_m_name = p_m_name;
    }

    public String getDis_fee() {
        return dis_fee;
    }

    public void setDis_fee(String dis_fee) {
        this.dis_fee = dis_fee;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPoints_amount() {
        return points_amount;
    }

    public void setPoints_amount(String points_amount) {
        this.points_amount = points_amount;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getIs_score() {
        return is_score;
    }

    public void setIs_score(String is_score) {
        this.is_score = is_score;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this order.
     */
    public List<ProListBean> getProduct() {
        return product;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; passing null makes getProduct
     * return null.
     */
    public void setProduct(List<ProListBean> product) {
        this.product = product;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getTot_amount() {
        return tot_amount;
    }

    public void setTot_amount(String tot_amount) {
        this.tot_amount = tot_amount;
    }

}
