/*
 * Holds one tab_id string, exposed through a plain getter and setter pair.
 */
package com.telrelix.huiservers.model;

/**
 * 删除好友后 刷新好友圈定义部分
 */

public class ModelRefreshCircle {
    String tab_id;

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }
}
