package com.telrelix.huiservers.ui.medicalbox;

/**
 * A family member a box can be bound to (family_list reply).
 */
public class Family {
    private String patient_name;
    private String p_type;
    private String p_id;

    public String getPatient_name() {
        return patient_name;
    }

    public String getP_type() {
        return p_type;
    }

    public String getP_id() {
        return p_id;
    }
}
