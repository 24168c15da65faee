package com.telrelix.huiservers.model;

/**
 * A picked photo (server path or local file); the image viewer posts one with its position when the
 * user deletes it.
 */
public class ModelPhoto {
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
