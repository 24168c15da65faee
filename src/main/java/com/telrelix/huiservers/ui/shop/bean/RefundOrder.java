/*
 * Holds one refund record as a serializable bean: order identifiers and contact, several amount
 * strings, an int is_cancel value, reason and status text, image records, and product and rule
 * lists. Each value is set and read through a plain accessor with no parsing or checks. The nested
 * image record is itself serializable, and the rule list reuses CartPointModel's serializable
 * entry type, so the whole object graph can be written out.
 */
package com.telrelix.huiservers.ui.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no serialVersionUID declared, so the JVM derives one from the class shape and
 * any field change breaks reading older serialized copies.
 */
public class RefundOrder implements Serializable {
    private String id;
    private String oid;
    private String p_m_id;
    private String p_m_name;
    private String p_m_tel;
    private String order_number;
    private String dis_fee;
    private String amount;
    private String points_amount;
    private String coupon_amount;
    private String status;
    /**
     * This is the only primitive among the scalar fields, so it reads 0 when never set while the
     * string fields read null. Callers therefore cannot tell an unset value from an explicit 0.
     */
    private int is_cancel;
    /**
     * pro_amount and cancel_amount are stored independently of amount and of each other; no method
     * here computes one from the others.
     */
    private String pro_amount;
    private String cancel_amount;
    private String uptime;
    private String cancel_reason;
    private String refund_rejust;
    private String cancel_number;
    /**
     * Kept separately from the rule_amount strings of the rule_list entries; nothing here sums
     * those entries into it.
     */
    private String rule_amount;
    /**
     * Typed with CartPointModel's nested entry, which is static and Serializable, so this list
     * serializes without any CartPointModel instance.
     */
    private List<CartPointModel.pointBean> rule_list;

    public String getRule_amount() {
        return rule_amount;
    }

    public void setRule_amount(String rule_amount) {
        this.rule_amount = rule_amount;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through it change this record.
     */
    public List<CartPointModel.pointBean> getRule_list() {
        return rule_list;
    }

    public void setRule_list(List<CartPointModel.pointBean> rule_list) {
        this.rule_list = rule_list;
    }

    /**
     * Each element is a CancleImg, defined below. The list and its elements must be serializable
     * for this object to serialize.
     */
    private List<CancleImg> cancel_img;
    private List<ProListBean> product;

    /**
     * Like the other list accessors, this returns the caller's list by reference, and its setter
     * stores it the same way.
     */
    public List<CancleImg> getCancel_img() {
        return cancel_img;
    }

    public void setCancel_img(List<CancleImg> cancel_img) {
        this.cancel_img = cancel_img;
    }

    public String getCancel_amount() {
        return cancel_amount;
    }

    public void setCancel_amount(String cancel_amount) {
        this.cancel_amount = cancel_amount;
    }

    public String getPro_amount() {
        return pro_amount;
    }

    public void setPro_amount(String pro_amount) {
        this.pro_amount = pro_amount;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getRefund_rejust() {
        return refund_rejust;
    }

    public void setRefund_rejust(String refund_rejust) {
        this.refund_rejust = refund_rejust;
    }

    public String getCancel_number() {
        return cancel_number;
    }

    public void setCancel_number(String cancel_number) {
        this.cancel_number = cancel_number;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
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

    public String getP_m_tel() {
        return p_m_tel;
    }

    public void setP_m_tel(String p_m_tel) {
        this.p_m_tel = p_m_tel;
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

    public int getIs_cancel() {
        return is_cancel;
    }

    public void setIs_cancel(int is_cancel) {
        this.is_cancel = is_cancel;
    }

    public List<ProListBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProListBean> product) {
        this.product = product;
    }

    /**
     * Static nested and Serializable, so image records serialize on their own without holding a
     * reference to an enclosing RefundOrder.
     */
    public static class CancleImg implements Serializable {
        private String id;
        private String uid;
        private String order_cancel_id;
        private String order_info_id;
        private String oid;
        /**
         * One string per record; nothing here splits or validates it.
         */
        private String imgs;
        /**
         * Kept as text; no date parsing or format check happens here.
         */
        private String addtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getOrder_cancel_id() {
            return order_cancel_id;
        }

        public void setOrder_cancel_id(String order_cancel_id) {
            this.order_cancel_id = order_cancel_id;
        }

        public String getOrder_info_id() {
            return order_info_id;
        }

        public void setOrder_info_id(String order_info_id) {
            this.order_info_id = order_info_id;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
