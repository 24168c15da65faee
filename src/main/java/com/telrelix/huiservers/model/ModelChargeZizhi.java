/*
 * Holds an operator's name, region, address and two certificate strings, all read-only.
 * other_certificates_img is one string, not a list.
 */
package com.telrelix.huiservers.model;

/** Operator qualification (AGENT_SHOW). */
public class ModelChargeZizhi {
    private String name;
    private String region_cn;
    private String address;
    private String certificate;
    private String other_certificates_img;

    public String getName() {
        return name;
    }

    public String getRegion_cn() {
        return region_cn;
    }

    public String getAddress() {
        return address;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getOther_certificates_img() {
        return other_certificates_img;
    }
}
