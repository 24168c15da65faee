package com.telrelix.huiservers.ui.index.message;

/**
 * A safety monitoring alarm; updatetime in epoch seconds, is_handle "0" not handled or "1" handled.
 */
public class MonitorMsg {

    private String id;
    private String updatetime;
    private String describe;
    private String is_handle;

    public String getId() {
        return id;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIs_handle() {
        return is_handle;
    }

}
