/*
 * Carries one car charging order as fourteen read-only strings: site, hours, order number, gtel,
 * td, start and real end times, degrees and six money fields. Nothing is parsed or computed here,
 * so every amount stays text and may be null.
 */
package com.telrelix.huiservers.model;

/** One car charging order (CAR_ORDER_INFO). */
public class ModelCarJiluDetail {
    private String site_cn;
    private String run_time;
    private String order_number;
    private String gtel;
    private String td;
    private String start_time;
    private String reality_endtime;
    private String degrees;
    /**
     * ele_bill, serve_bill, price, order_price, cancel_price and reality_price are independent
     * strings. The class does not check that any of them add up.
     */
    private String ele_bill;
    private String serve_bill;
    private String price;
    private String order_price;
    private String cancel_price;
    private String reality_price;

    public String getSite_cn() {
        return site_cn;
    }

    public String getRun_time() {
        return run_time;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getGtel() {
        return gtel;
    }

    public String getTd() {
        return td;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getReality_endtime() {
        return reality_endtime;
    }

    public String getDegrees() {
        return degrees;
    }

    public String getEle_bill() {
        return ele_bill;
    }

    public String getServe_bill() {
        return serve_bill;
    }

    public String getPrice() {
        return price;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getCancel_price() {
        return cancel_price;
    }

    public String getReality_price() {
        return reality_price;
    }
}
