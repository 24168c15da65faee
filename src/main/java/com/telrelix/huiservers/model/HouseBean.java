/*
 * Keeps one house record as strings plus a nested owner authentication. Only the community, room
 * and company ids have setters, so a caller can re-point an existing object at another house while
 * the address, owner and status fields stay as first filled. Fields never filled stay null.
 * Serializable lets the whole object, nested ModelAuth included, travel as one value.
 */
package com.telrelix.huiservers.model;

import com.telrelix.huiservers.ui.index.government.model.ModelAuth;

import java.io.Serializable;

/**
 * A house of the user: its community, room and company ids, address and owner, and the user's owner authentication for it.
 */
public class HouseBean implements Serializable {
    /**
     * The ids are strings, not numbers, so each keeps exactly the text it arrived with, leading
     * zeros included, and callers compare them as text.
     */
    private String community_id;
    private String room_id;
    private String company_id;
    private String community_name;
    private String community_address;
    private String address;
    private String ownerName;
    private String ownerPhone;
    private String buildsing_name;
    private String unit;
    private String code;
    private String status;
    /**
     * owner_info is not transient, so serializing a HouseBean with a non-null value here succeeds
     * only if that ModelAuth object is serializable too.
     */
    private ModelAuth owner_info;

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getCommunity_address() {
        return community_address;
    }

    public String getAddress() {
        return address;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getBuildsing_name() {
        return buildsing_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public ModelAuth getOwner_info() {
        return owner_info;
    }
}
