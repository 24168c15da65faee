package com.telrelix.huiservers.monitor.bean;

import java.io.Serializable;

/**
 * A care user ("使用者") the devices are assigned to.
 */
public class User implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
