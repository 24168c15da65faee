/*
 * Holds one message as parsed, with every value as a string, so checks compare text such as "1"
 * and not numbers. setState is the only setter, so a screen can change a message's read state in
 * place without reloading the list.
 */
package com.telrelix.huiservers.ui.index.message;

/**
 * A message of the property message list (Message/get_list); state "1" is unread, type routes a tap, additional holds the target's id or JSON ids.
 */
public class MessageProperty {

    private String id;
    private String title;
    private String content;
    private String date;
    private String state;
    private String type;
    /**
     * Kept as plain text; when it carries JSON ids, the caller must parse them, because this class
     * does not.
     */
    private String additional;
    private String order_id;
    private String room_id;
    private String company_id;
    private String community_id;
    private String wdtype;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public String getAdditional() {
        return additional;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public String getWdtype() {
        return wdtype;
    }

}
