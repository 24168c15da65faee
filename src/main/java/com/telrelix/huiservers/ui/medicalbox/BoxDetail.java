/*
 * Carries one box's state as private fields with getters only; counts and signal arrive as ints,
 * dates and battery level as strings.
 */
package com.telrelix.huiservers.ui.medicalbox;

/**
 * The device_info reply: one box's state, validity period and next alarm. status "0" is offline,
 * "1" online.
 */
public class BoxDetail {
    private String id;
    private String dn;
    private String title;
    private String status;
    private int wifi;
    private String battery_volume;
    /**
     * Cell counts in use and left, as ints that stay 0 unless filled.
     */
    private int ceil_remaining;
    private int ceil_used;
    private String always_use;
    /**
     * The validity period as two date strings; no parsing or ordering is done here.
     */
    private String start_date;
    private String end_date;
    /**
     * The next alarm as a full ClockListItem, with its drugs; stays null unless filled, so check
     * it before use.
     */
    private ClockListItem next;
    private int is_next;

    public String getId() {
        return id;
    }

    public String getDn() {
        return dn;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public int getWifi() {
        return wifi;
    }

    public String getBattery_volume() {
        return battery_volume;
    }

    public int getCeil_remaining() {
        return ceil_remaining;
    }

    public int getCeil_used() {
        return ceil_used;
    }

    public String getAlways_use() {
        return always_use;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public ClockListItem getNext() {
        return next;
    }

    public int getIs_next() {
        return is_next;
    }
}
