package com.telrelix.huiservers.ui.index.property.bean;

/**
 * An unpaid property order of a room; posted as an event after one is deleted.
 */
public class ModelPropertyPay {
    private String order_num;
    private String charge_type;
    private String count;
    private String sumvalue;

    public String getOrder_num() {
        return order_num;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public String getCount() {
        return count;
    }

    public String getSumvalue() {
        return sumvalue;
    }
}
