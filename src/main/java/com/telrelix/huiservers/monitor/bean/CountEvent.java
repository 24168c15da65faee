package com.telrelix.huiservers.monitor.bean;

/**
 * One line of the event statistics: an event kind and how often it happened.
 */
public class CountEvent {
    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
