package com.telrelix.huiservers.model;

/**
 * A photo of a form: its local file, or its path on the server; position is the photo a viewer deleted.
 */
public class ModelPhoto {

    private String local_path;
    private String path;
    private int position;

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
