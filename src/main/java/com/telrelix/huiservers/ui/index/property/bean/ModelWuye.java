/*
 * Holds one checklist row with setters for everything except bill_id, so a screen can build and
 * toggle rows in place.
 */
package com.telrelix.huiservers.ui.index.property.bean;

/** One fee month in a checklist: group (charge_type), month, amount, check state. */
public class ModelWuye {
    private String charge_type;
    private String bill_time;
    /**
     * A float, so amounts may not be exact: 0.1f is stored as about 0.100000001, and sums over
     * many rows can drift.
     */
    private float sumvalue;
    /**
     * The row's index as stored by whoever fills it; nothing here keeps it in step with the list.
     */
    private int position;
    private String bill_id;
    /**
     * Starts false, so a new row is unchecked.
     */
    private boolean checked;

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getBill_time() {
        return bill_time;
    }

    public void setBill_time(String bill_time) {
        this.bill_time = bill_time;
    }

    public float getSumvalue() {
        return sumvalue;
    }

    public void setSumvalue(float sumvalue) {
        this.sumvalue = sumvalue;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBill_id() {
        return bill_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
