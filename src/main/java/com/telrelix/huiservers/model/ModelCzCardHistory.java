/*
 * Holds one entry as read-only strings, either a log line or the card advert. One shape serves
 * both uses, so fields the current use lacks stay null.
 */
package com.telrelix.huiservers.model;

/** A charge card's log entry (YXCARDUSERLOG), or the card advert (YXCARAD). */
public class ModelCzCardHistory {
    private String img;
    private String addtime;
    private String operate_order_number;
    private String operate_note;
    private String available_amount;
    /**
     * operate_type and operate_amount are separate strings, and nothing here combines them into a
     * signed amount.
     */
    private String operate_type;
    private String operate_amount;

    public String getImg() {
        return img;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getOperate_order_number() {
        return operate_order_number;
    }

    public String getOperate_note() {
        return operate_note;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public String getOperate_type() {
        return operate_type;
    }

    public String getOperate_amount() {
        return operate_amount;
    }
}
