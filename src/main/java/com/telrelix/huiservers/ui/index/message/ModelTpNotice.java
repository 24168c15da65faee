/*
 * Holds one vote notice as parsed: title, community, publishing period, text and committee id,
 * plus its replies. The replies reuse ModelNoticeReply's fields through an empty subclass, so any
 * change there also changes what a reply carries here.
 */
package com.telrelix.huiservers.ui.index.message;

import java.util.List;

/**
 * A vote notice with its replies (voting/votingNoticeDetail).
 */
public class ModelTpNotice {

    private int id;
    private int yeweihui_id;
    private String title;
    private String community_name;
    private String promulgate_start_at;
    private String promulgate_end_at;
    private String content;
    /**
     * Null when the response has no replies key; check before looping.
     */
    private List<ReplaysBean> replays;

    public int getId() {
        return id;
    }

    public int getYeweihui_id() {
        return yeweihui_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getPromulgate_start_at() {
        return promulgate_start_at;
    }

    public String getPromulgate_end_at() {
        return promulgate_end_at;
    }

    public String getContent() {
        return content;
    }

    public List<ReplaysBean> getReplays() {
        return replays;
    }

    /**
     * A reply to the notice: an owner's reply as ModelNoticeReply holds it.
     */
    public static class ReplaysBean extends ModelNoticeReply {
    }
}
