/*
 * A mutable holder for one payment order's fields, all kept as strings, with a getter and setter
 * for each. Setters store whatever they are given with no checks, and every field starts as null.
 * Under JavaBeans naming the accessors expose properties whose names keep the underscores, such as
 * access_type and total_amt.
 */
package com.telrelix.huiservers.pay;

public class IcbcPayOrder {

    private String access_type;
    private String card_kind;
    private String mer_id;
    private String msg_id;
    private String order_id;
    private String out_trade_no;
    private String pay_mode;
    /**
     * Kept as text, so no parsing or rounding happens here; a caller that compares or adds amounts
     * must convert it first.
     */
    private String total_amt;
    private String zfb_data_package;
    private String attch;
    private String pay_time;
    /**
     * This and return_msg stay null until set, so check for null before reading them.
     */
    private String return_code;
    private String return_msg;

    public String getAccess_type() {
        return access_type;
    }

    public void setAccess_type(String access_type) {
        this.access_type = access_type;
    }

    public String getCard_kind() {
        return card_kind;
    }

    public void setCard_kind(String card_kind) {
        this.card_kind = card_kind;
    }

    public String getMer_id() {
        return mer_id;
    }

    public void setMer_id(String mer_id) {
        this.mer_id = mer_id;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getAttch() {
        return attch;
    }

    /**
     * Spelled attch, to match the field and its bean property name.
     */
    public void setAttch(String attch) {
        this.attch = attch;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getZfb_data_package() {
        return zfb_data_package;
    }

    public void setZfb_data_package(String zfb_data_package) {
        this.zfb_data_package = zfb_data_package;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
