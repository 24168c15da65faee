/*
 * Holds one contact's name and phone. Unlike most beans here it has setters, so callers can build
 * or edit a contact.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

/**
 * A contact of the elder device.
 */
public class ModelphoneList implements Serializable {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
