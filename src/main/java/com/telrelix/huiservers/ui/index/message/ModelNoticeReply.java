/*
 * Holds one reply to a voting notice: ids linking the notice, the owner and the committee, the
 * owner's reply text and time, and a platform reply with its time. The fields are private and
 * exposed through plain getters and setters that do no checks or conversion.
 */
package com.telrelix.huiservers.ui.index.message;

public class ModelNoticeReply {
    /**
     * The numeric ids are primitive ints, so an unset id reads as 0 rather than null.
     */
    private int id;
    private int yeweihui_id;
    private int voting_notice_id;
    private int owner_id;
    private String owner_name;
    private String owner_reply;
    /**
     * All the timestamps are kept as the raw strings received, with no parsing.
     */
    private String owner_reply_at;
    /**
     * Typed as Object rather than String, so callers must check or cast the value before using it
     * as text. It stays null until it is set.
     */
    private Object platform_reply;
    private String platform_reply_at;
    private String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYeweihui_id() {
        return yeweihui_id;
    }

    public void setYeweihui_id(int yeweihui_id) {
        this.yeweihui_id = yeweihui_id;
    }

    public int getVoting_notice_id() {
        return voting_notice_id;
    }

    public void setVoting_notice_id(int voting_notice_id) {
        this.voting_notice_id = voting_notice_id;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_reply() {
        return owner_reply;
    }

    public void setOwner_reply(String owner_reply) {
        this.owner_reply = owner_reply;
    }

    public String getOwner_reply_at() {
        return owner_reply_at;
    }

    public void setOwner_reply_at(String owner_reply_at) {
        this.owner_reply_at = owner_reply_at;
    }

    public Object getPlatform_reply() {
        return platform_reply;
    }

    public void setPlatform_reply(Object platform_reply) {
        this.platform_reply = platform_reply;
    }

    public String getPlatform_reply_at() {
        return platform_reply_at;
    }

    public void setPlatform_reply_at(String platform_reply_at) {
        this.platform_reply_at = platform_reply_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
