/*
 * Holds one resident request as read-only fields: its type label, text, address, int status, two
 * times and the submitter's nickname and phone.
 */
package com.telrelix.huiservers.model;

/**
 * A complaint or request of the resident; status 1 not handled yet; times are epoch seconds.
 */
public class ModelRequest {

    private String feedback_type_cn;
    private String content;
    private String address;
    private int status;
    /**
     * Epoch seconds kept as strings, so parse them and multiply by 1000 for Java's millisecond
     * APIs, e.g. 1600000000 becomes 1600000000000.
     */
    private String addtime;
    private String complete_time;
    private String nickname;
    private String phone;

    public String getFeedback_type_cn() {
        return feedback_type_cn;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

}
