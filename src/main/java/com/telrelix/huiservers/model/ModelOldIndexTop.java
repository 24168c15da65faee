/*
 * Holds one elder's record with the linked institution and department as read-only strings, plus
 * the int p_type. There are no setters, so callers can only read the values. Being Serializable, a
 * whole record can pass through Java serialization.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

/**
 * The elder and the care institution and department that serve him.
 */
public class ModelOldIndexTop implements Serializable {

    private String o_company_id;
    private String i_id;
    private String i_name;
    private String d_id;
    private String d_name;
    private String old_id;
    private String name;
    private String old_phone;
    /**
     * The only numeric field; if it is never set it stays 0, the int default.
     */
    private int p_type;

    public String getO_company_id() {
        return o_company_id;
    }

    public String getI_id() {
        return i_id;
    }

    public String getI_name() {
        return i_name;
    }

    public String getD_id() {
        return d_id;
    }

    public String getD_name() {
        return d_name;
    }

    public String getOld_id() {
        return old_id;
    }

    public String getName() {
        return name;
    }

    public String getOld_phone() {
        return old_phone;
    }

    public int getP_type() {
        return p_type;
    }

}
