/*
 * Holds one property bill as parsed, with every field a string, including prices, times and
 * status. Amounts must be parsed before any arithmetic or comparison. The epoch-second times must
 * be multiplied by 1000 before use as Java milliseconds; for example, "60" becomes 60000.
 */
package com.telrelix.huiservers.ui.index.message;

/**
 * A property bill of a message (propertyMessage/propertyMessageDetails); status "0" unpaid; times are epoch seconds.
 */
public class MessagePropertyDetail {

    /**
     * room_id and company_id point to the bill's room and company; bill_id names the bill itself.
     */
    private String room_id;
    private String bill_id;
    private String company_id;
    /**
     * A string, so checks must use equals("0"); a null status matches no value.
     */
    private String status;
    private String owner_name;
    private String address;
    private String feeName;
    private String payer;
    private String category_name;
    private String note;
    private String merge_order_number;
    /**
     * Bill, pay, real and reduction prices sit side by side with the refund. This class does not
     * relate them: for example, it does not derive realPrice from billPrice minus reductionPrice.
     */
    private String billPrice;
    private String payPrice;
    private String realPrice;
    private String reductionPrice;
    private String refund_money;
    private String startTime;
    private String endTime;
    private String chargeTime;
    private String pay_type;

    public String getRoom_id() {
        return room_id;
    }

    public String getBill_id() {
        return bill_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getStatus() {
        return status;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getAddress() {
        return address;
    }

    public String getFeeName() {
        return feeName;
    }

    public String getPayer() {
        return payer;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getNote() {
        return note;
    }

    public String getMerge_order_number() {
        return merge_order_number;
    }

    public String getBillPrice() {
        return billPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getReductionPrice() {
        return reductionPrice;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public String getPay_type() {
        return pay_type;
    }

}
