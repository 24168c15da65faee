/*
 * Holds one drug's name and amount as strings. It is Serializable so it can travel as an intent
 * extra, and Gson serializes it with its field names as JSON keys, including candelete.
 */
package com.telrelix.huiservers.ui.medicalbox;

import java.io.Serializable;

public class DrugsBean implements Serializable {

    private String drug_amount;
    private String drug_name;
    private boolean candelete;

    public boolean isCandelete() {
        return candelete;
    }

    public void setCandelete(boolean candelete) {
        this.candelete = candelete;
    }

    public String getDrug_amount() {
        return drug_amount;
    }

    public void setDrug_amount(String drug_amount) {
        this.drug_amount = drug_amount;
    }

    public String getDrug_name() {
        return drug_name;
    }

    public void setDrug_name(String drug_name) {
        this.drug_name = drug_name;
    }
}
