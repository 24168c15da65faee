/*
 * Holds one e-bike charging order as six read-only strings: pay time, status and its text
 * status_cn, times, already_time and price. An absent field reads as null.
 */
package com.telrelix.huiservers.model;

/** One e-bike charging order. */
public class ModelChargeHistory {
    private String pay_time;
    private String status;
    private String times;
    private String status_cn;
    private String already_time;
    private String price;

    public String getPay_time() {
        return pay_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTimes() {
        return times;
    }

    public String getStatus_cn() {
        return status_cn;
    }

    public String getAlready_time() {
        return already_time;
    }

    public String getPrice() {
        return price;
    }
}
