package com.telrelix.huiservers.model;

/** What SCAN_INDEX answers for a scanned pile code. */
public class ModelQRCode {
    private String type;
    private String gtel;

    public String getType() {
        return type;
    }

    public String getGtel() {
        return gtel;
    }
}
