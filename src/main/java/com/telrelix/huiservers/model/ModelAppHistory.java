/*
 * Carries one release entry as three read-only strings: version, add time and update notes.
 * Serializable lets an entry be written out as one value.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

/**
 * One published version of the app.
 */
public class ModelAppHistory implements Serializable {
    private String version;
    private String addtime;
    private String update_content;

    public String getVersion() {
        return version;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getUpdate_content() {
        return update_content;
    }
}
