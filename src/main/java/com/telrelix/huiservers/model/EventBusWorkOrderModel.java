package com.telrelix.huiservers.model;

/**
 * Event of the work-order screens: which page to go back to.
 */
public class EventBusWorkOrderModel {

    private int event_back_type;

    public int getEvent_back_type() {
        return event_back_type;
    }

}
