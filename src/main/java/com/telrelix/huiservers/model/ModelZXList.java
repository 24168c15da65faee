/*
 * Holds a renovation application's id, community, room, submit time, state and refuseInfo, all as
 * read-only strings.
 */
package com.telrelix.huiservers.model;

/**
 * A renovation application's state; posted as an event after one changes.
 */
public class ModelZXList {
    private String id;
    private String communityname;
    private String roominfo;
    private String addTime;
    /**
     * A string, so compare it with equals, e.g. "2".equals(getApply_status()), not with ==.
     */
    private String apply_status;
    private String refuseInfo;

    public String getId() {
        return id;
    }

    public String getCommunityname() {
        return communityname;
    }

    public String getRoominfo() {
        return roominfo;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getApply_status() {
        return apply_status;
    }

    public String getRefuseInfo() {
        return refuseInfo;
    }
}
