/*
 * Holds one meter record as twelve plain String properties, each with a getter and setter that
 * store and return the value unchanged. Nothing is validated or defaulted, so every field stays
 * null until its setter is called, and no field is kept in step with another.
 */
package com.telrelix.huiservers.ui.index.property.bean;

public class ModelSD {

    private String meter_id;
    private String number_name;
    private String category_id;
    /**
     * category_name is not derived from category_id; the two must be set separately.
     */
    private String category_name;
    /**
     * Kept as text rather than a number, so callers must parse it before doing arithmetic, and it
     * may be null or non-numeric.
     */
    private String balance;
    private String meter_brand;
    private String wdtype;
    private String is_switch;
    /**
     * Stored independently of is_switch; setting one never updates the other, so callers must keep
     * both consistent.
     */
    private String is_switch_cn;
    private String company_id;
    private String community_id;
    /**
     * Company, community and room ids are separate strings; nothing checks that the room belongs
     * to the community or company.
     */
    private String room_id;

    public String getMeter_id() {
        return meter_id;
    }

    public void setMeter_id(String meter_id) {
        this.meter_id = meter_id;
    }

    public String getNumber_name() {
        return number_name;
    }

    public void setNumber_name(String number_name) {
        this.number_name = number_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getWdtype() {
        return wdtype;
    }

    public void setWdtype(String wdtype) {
        this.wdtype = wdtype;
    }

    public String getMeter_brand() {
        return meter_brand;
    }

    public void setMeter_brand(String meter_brand) {
        this.meter_brand = meter_brand;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getIs_switch() {
        return is_switch;
    }

    public void setIs_switch(String is_switch) {
        this.is_switch = is_switch;
    }

    public String getIs_switch_cn() {
        return is_switch_cn;
    }

    public void setIs_switch_cn(String is_switch_cn) {
        this.is_switch_cn = is_switch_cn;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
