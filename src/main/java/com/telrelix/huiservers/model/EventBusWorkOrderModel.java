package com.telrelix.huiservers.model;

/**
 * Posted after a work order changes: its id and what happened (2 = paid).
 */
public class EventBusWorkOrderModel {
    private String work_id;
    private int event_back_type;

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public int getEvent_back_type() {
        return event_back_type;
    }

    public void setEvent_back_type(int event_back_type) {
        this.event_back_type = event_back_type;
    }
}
