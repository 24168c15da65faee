/*
 * Holds one alarm with its drugs; only time and status have setters, so an alarm can be edited in
 * place, and Serializable lets it travel in an Intent.
 */
package com.telrelix.huiservers.ui.medicalbox;

import java.io.Serializable;
import java.util.List;

/**
 * One alarm of a box's plan. status "0" is unset, "1" on, "2" off; alarm_time is "HH:mm".
 */
public class ClockListItem implements Serializable {
    private String alarm_id;
    private String alarm_time;
    private String status;
    /**
     * No setter; the list stays null unless filled.
     */
    private List<DrugsBean> drugs;

    public String getAlarm_id() {
        return alarm_id;
    }

    public String getAlarm_time() {
        return alarm_time;
    }

    public void setAlarm_time(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DrugsBean> getDrugs() {
        return drugs;
    }
}
