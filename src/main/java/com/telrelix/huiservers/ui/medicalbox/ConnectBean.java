package com.telrelix.huiservers.ui.medicalbox;

/**
 * A box's own Wi-Fi access point found by the scan.
 */
public class ConnectBean {
    private String ssid;

    public ConnectBean(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }
}
