package com.telrelix.huiservers.model;

import java.util.List;

/**
 * A coupon of the user; as a page it holds the coupons in list.
 */
public class ModelCouponNew {
    private String m_c_id;
    private String name;
    private String amount;
    private List<ModelCouponNew> list;
    private int totalPages;

    public String getM_c_id() {
        return m_c_id;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public List<ModelCouponNew> getList() {
        return list;
    }

    public void setList(List<ModelCouponNew> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
