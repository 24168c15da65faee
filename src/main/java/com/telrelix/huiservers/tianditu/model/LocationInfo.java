/*
 * An immutable pair of degrees as read from Android's Location; the constructor takes longitude
 * first, in the same order as the getters.
 */
package com.telrelix.huiservers.tianditu.model;

/** A position fix handed to TianDiTuLocationManager's callback. */
public class LocationInfo {
    private final double longitude;
    private final double latitude;

    public LocationInfo(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
