/*
 * Has only getters, with no setters or constructor, so each field stays null unless something sets
 * it reflectively.
 */
package com.telrelix.huiservers.ui.common;

/**
 * One filled-in investigation of the investigation history.
 */
public class Investigate {
    private String id;
    private String title;
    private String subtitle;
    private String add_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAdd_time() {
        return add_time;
    }
}
