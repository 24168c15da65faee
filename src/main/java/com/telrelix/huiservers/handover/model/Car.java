package com.telrelix.huiservers.handover.model;

/**
 * A car of the household, by its plate number.
 */
public class Car {
    private String id;
    private String parkNumber;

    public String getId() {
        return id;
    }

    public String getParkNumber() {
        return parkNumber;
    }
}
