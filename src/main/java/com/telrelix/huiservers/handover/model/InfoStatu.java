/*
 * Carries three integer status fields, info_per, info_fam and info_park, named after the keys in
 * the sample below, each with a getter and setter; unset fields read as 0.
 */
package com.telrelix.huiservers.handover.model;

public class InfoStatu {
    /**
     * info_per : 1
     * info_fam : 1
     * info_park : 1
     */

    private int info_per;
    private int info_fam;
    private int info_park;

    public int getInfo_per() {
        return info_per;
    }

    public void setInfo_per(int info_per) {
        this.info_per = info_per;
    }

    public int getInfo_fam() {
        return info_fam;
    }

    public void setInfo_fam(int info_fam) {
        this.info_fam = info_fam;
    }

    public int getInfo_park() {
        return info_park;
    }

    public void setInfo_park(int info_park) {
        this.info_park = info_park;
    }
}
