/*
 * Model of one record with an id, a start_time held as a long, and string fields for the prices,
 * bills and other values shown in the sample above, plus gtel and site_cn. Every accessor passes
 * its field through unchanged. start_time is the only numeric field; every other field is text and
 * starts null until set.
 */
package com.telrelix.huiservers.model;

public class ModelCarIng {

    /**
     * id : 82
     * start_time : 1522829250
     * order_price : 284.16
     * td : 94.7200
     * gdy : 金域华庭桩23107-7
     * dl : 0时 1分 0秒
     * cddl : 94.7200
     * gl : 80.0000
     * price : 3
     * ele_bill : 284.1600
     * serve_bill : 0.0000
     */

    private String id;
    /**
     * Stored as long, unlike the other fields, so a value such as the sample's 1522829250 needs no
     * parsing; unset, it reads 0, not null.
     */
    private long start_time;
    private String order_price;
    private String td;
    private String gdy;
    private String dl;
    private String cddl;
    private String gl;
    private String price;
    /**
     * As a String it keeps four decimals, as in the sample's 284.1600, while order_price's sample
     * shows two; the class formats neither.
     */
    private String ele_bill;
    private String serve_bill;
    /**
     * gtel and site_cn have no key in the sample above; they hold whatever is set and otherwise
     * stay null.
     */
    private String gtel;
    private String site_cn;

    public String getSite_cn() {
        return site_cn;
    }

    public void setSite_cn(String site_cn) {
        this.site_cn = site_cn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getGtel() {
        return gtel;
    }

    public void setGtel(String gtel) {
        this.gtel = gtel;
    }

    public String getTd() {
        return td;
    }

    public void setTd(String td) {
        this.td = td;
    }

    public String getGdy() {
        return gdy;
    }

    public void setGdy(String gdy) {
        this.gdy = gdy;
    }

    public String getDl() {
        return dl;
    }

    public void setDl(String dl) {
        this.dl = dl;
    }

    public String getCddl() {
        return cddl;
    }

    public void setCddl(String cddl) {
        this.cddl = cddl;
    }

    public String getGl() {
        return gl;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEle_bill() {
        return ele_bill;
    }

    public void setEle_bill(String ele_bill) {
        this.ele_bill = ele_bill;
    }

    public String getServe_bill() {
        return serve_bill;
    }

    public void setServe_bill(String serve_bill) {
        this.serve_bill = serve_bill;
    }
}
