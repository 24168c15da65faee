/*
 * Carries a single int event_type, which reads 0 until set, through a getter and setter.
 */
package com.telrelix.huiservers.model;

/**
 * 切换旧服务同步
 */

public class ModelEventOld {


    /**
     * event_type : 1: 以前的,   0: 智慧的
     */

    private int event_type = 0;


    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
