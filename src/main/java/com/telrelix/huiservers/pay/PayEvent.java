package com.telrelix.huiservers.pay;

/**
 * Posted on EventBus by the payment result; screens waiting for a payment compare the status with
 * PAY_SUCCESS.
 */
public class PayEvent {
    public static final String PAY_SUCCESS = "pay_success";

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
