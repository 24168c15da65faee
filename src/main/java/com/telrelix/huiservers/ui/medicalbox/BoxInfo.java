/*
 * Holds a box's description as private text fields with getters only.
 */
package com.telrelix.huiservers.ui.medicalbox;

/**
 * The device_set reply: a box's image, name, model, code, firmware and cell count.
 */
public class BoxInfo {
    private String img;
    private String title;
    private String model;
    private String dn;
    private String firmware_version;
    /**
     * The cell count is text here, unlike the int cell counts of BoxDetail; parse it before
     * comparing.
     */
    private String device_ceil_amount;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getModel() {
        return model;
    }

    public String getDn() {
        return dn;
    }

    public String getFirmware_version() {
        return firmware_version;
    }

    public String getDevice_ceil_amount() {
        return device_ceil_amount;
    }
}
