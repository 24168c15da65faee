/*
 * Holds one relation request as parsed: the sender's nickname, avatar and username, with the
 * request text and time. Only state_str has a setter, so a screen can record the outcome on the
 * item in place after the user acts.
 */
package com.telrelix.huiservers.ui.index.message;

/**
 * A relation request of the elder-care service (pension/msg_list); state_str is empty until agreed or rejected.
 */
public class MessageRelate {

    private String id;
    private String content;
    private String from_nickname;
    private String from_avatars;
    private String from_username;
    private String addtime;
    private String state_str;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public String getFrom_avatars() {
        return from_avatars;
    }

    public String getFrom_username() {
        return from_username;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getState_str() {
        return state_str;
    }

    public void setState_str(String state_str) {
        this.state_str = state_str;
    }

}
