/*
 * Carries one acceptance application: id, status, inspection and fit-out times, community and room
 * names and ids, company id and owner name. Only id, communityId, roomId and company_id have
 * setters, so a caller can re-point an object at another application or house while the display
 * fields stay as received. Serializable lets it pass as one value.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

/**
 * A structure or completion acceptance application; posted as an event after one is made.
 */
public class ModelCompetList implements Serializable {
    private String id;
    /**
     * status is a string, so callers compare its text, and a missing status reads as null.
     */
    private String status;
    private String inspectionTime;
    private String fitStartTime;
    private String fitEndTime;
    private String communityName;
    private String roomInfo;
    private String communityId;
    private String roomId;
    private String company_id;
    private String ownerName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public String getInspectionTime() {
        return inspectionTime;
    }

    public String getFitStartTime() {
        return fitStartTime;
    }

    public String getFitEndTime() {
        return fitEndTime;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getOwnerName() {
        return ownerName;
    }
}
