package com.telrelix.huiservers.pay;

/**
 * Posted after a payment: its status (PAY_SUCCESS when paid).
 */
public class PayEvent {
    public static final int PAY_SUCCESS = 1;

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
