package com.telrelix.huiservers.model;

/**
 * A way to pay: its icon, shown name, type name, recommended (1) and hidden behind the footer (not 0).
 */
public class PayTypeBean {
    private String icon;
    private String byname;
    private String typename;
    private int recommend;
    private int obvious;
    private boolean selected;

    public String getIcon() {
        return icon;
    }

    public String getByname() {
        return byname;
    }

    public String getTypename() {
        return typename;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getObvious() {
        return obvious;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
