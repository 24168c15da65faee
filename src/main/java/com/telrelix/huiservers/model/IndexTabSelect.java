/*
 * Holds a tab's id, name and a double select value; setTabId and setTabName return this so calls
 * chain.
 */
package com.telrelix.huiservers.model;

/**
 * 首页 TAB切换Model
 */
public class IndexTabSelect {
    private int tabId;
    private String tabName;
    private double select;

    public IndexTabSelect() {
    }

    public int getTabId() {
        return tabId;
    }

    public IndexTabSelect setTabId(int tabId) {
        this.tabId = tabId;
        return this;
    }

    public String getTabName() {
        return tabName;
    }

    public IndexTabSelect setTabName(String tabName) {
        this.tabName = tabName;
        return this;
    }

    public double getSelect() {
        return select;
    }

    /**
     * Returns void, unlike the other setters, so it must end a chain or stand alone.
     */
    public void setSelect(double select) {
        this.select = select;
    }
}
