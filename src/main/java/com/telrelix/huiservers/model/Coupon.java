package com.telrelix.huiservers.model;

/**
 * A coupon as the coupon lists send it (the same JSON names as ModelCouponNew); after a payment, the
 * amount of a coupon given away.
 */
public class Coupon {
    private String m_c_id;
    private String name;
    private String amount;
    private String presenter_money;

    public String getPresenter_money() {
        return presenter_money;
    }
}
