package com.telrelix.huiservers.model;

import java.io.Serializable;

/** A photo of a form: its uploaded path or its local file; as an event, the position the viewer deleted. */
public class ModelPhoto implements Serializable {
    private String path;
    private String local_path;
    private int position;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
