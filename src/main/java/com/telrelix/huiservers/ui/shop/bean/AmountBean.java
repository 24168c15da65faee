/*
 * Carries three amounts as unparsed strings, exposed through plain getters and setters.
 */
package com.telrelix.huiservers.ui.shop.bean;

public class AmountBean {
    /**
     * Package-private, so classes in this package can read or write these fields directly without
     * the setters.
     */
    String amount;
    String amount_coupon;
    String send_amount;

    public String getAmount_coupon() {
        return amount_coupon;
    }

    public void setAmount_coupon(String amount_coupon) {
        this.amount_coupon = amount_coupon;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSend_amount() {
        return send_amount;
    }

    public void setSend_amount(String send_amount) {
        this.send_amount = send_amount;
    }
}
