package com.telrelix.huiservers.monitor.bean;

/**
 * One entry of the alarm timeline.
 */
public class Alarm {
    private String track;
    private String updatetime;

    public String getTrack() {
        return track;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
