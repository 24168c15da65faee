/*
 * Gson model of the get_plan reply for one device: the plan's alarms plus its cell usage and
 * validity period, all kept as strings.
 */
package com.telrelix.huiservers.ui.medicalbox;

import java.util.List;

public class ClockList {
    /**
     * Rows shown by ClockListAdapter; each carries its own alarm time, status and drugs.
     */
    private List<ClockListItem> alarms;
    /**
     * Number of cells in use, set from a picker of 1 to 28 and sent back by setClock.
     */
    private String ceil_used;
    private String device_ceil_amount;
    private String plan_id;
    /**
     * "1" means long-term, and the dates are not shown. "0" means start_date and end_date define
     * the period.
     */
    private String always_use;
    private String start_date;
    private String end_date;


    public List<ClockListItem> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<ClockListItem> alarms) {
        this.alarms = alarms;
    }

    public String getCeil_used() {
        return ceil_used;
    }

    public void setCeil_used(String ceil_used) {
        this.ceil_used = ceil_used;
    }

    public String getDevice_ceil_amount() {
        return device_ceil_amount;
    }

    public void setDevice_ceil_amount(String device_ceil_amount) {
        this.device_ceil_amount = device_ceil_amount;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getAlways_use() {
        return always_use;
    }

    public void setAlways_use(String always_use) {
        this.always_use = always_use;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
