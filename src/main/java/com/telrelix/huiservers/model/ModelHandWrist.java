package com.telrelix.huiservers.model;

/**
 * The elder device's contacts (pension/get_phl): names and phones as two parallel comma-joined lists.
 */
public class ModelHandWrist {

    private String pnl;
    private String psl;

    public String getPnl() {
        return pnl;
    }

    public String getPsl() {
        return psl;
    }

}
