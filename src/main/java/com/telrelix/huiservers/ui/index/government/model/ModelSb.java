/*
 * Carries one record as a serializable bean of plain fields with getters and setters, holding
 * owner, community, entrust, region-code, flow and audit data. Fields are declared between the
 * accessors, and that order has no effect on behaviour. It has no logic of its own, so each value
 * is read back exactly as it was set.
 */
package com.telrelix.huiservers.ui.index.government.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding, removing
 * or retyping a field changes it, and bytes written before the change then fail to deserialize
 * with InvalidClassException.
 */
public class ModelSb implements Serializable {

    private int id;

    public String getZD_SBLB_NAME() {
        return ZD_SBLB_NAME;
    }

    public void setZD_SBLB_NAME(String ZD_SBLB_NAME) {
        this.ZD_SBLB_NAME = ZD_SBLB_NAME;
    }

    public String getZD_ZJLB_NAME() {
        return ZD_ZJLB_NAME;
    }

    public void setZD_ZJLB_NAME(String ZD_ZJLB_NAME) {
        this.ZD_ZJLB_NAME = ZD_ZJLB_NAME;
    }

    private String ZD_SBLB_NAME;
    private String ZD_ZJLB_NAME;
    /**
     * ZD_SBLB, ZD_SBLB_ID and ZD_SBLB_NAME, like the three ZD_ZJLB fields, are stored
     * independently. Setting one never updates the others, so callers must keep them consistent
     * themselves.
     */
    private int ZD_SBLB_ID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The int fields default to 0 and the String fields default to null until set, so an unset id
     * reads as 0 rather than as a missing value.
     */
    private int owner_id;

    public int getZD_SBLB_ID() {
        return ZD_SBLB_ID;
    }

    public void setZD_SBLB_ID(int ZD_SBLB_ID) {
        this.ZD_SBLB_ID = ZD_SBLB_ID;
    }

    public String getZD_SBLB() {
        return ZD_SBLB;
    }

    public void setZD_SBLB(String ZD_SBLB) {
        this.ZD_SBLB = ZD_SBLB;
    }

    private String ZD_SBLB;
    private String owner_name;
    private String community_name;
    private String entrust_name;
    private int ZD_ZJLB_ID;
    private String ZD_ZJLB;
    private String certificate_number;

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

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getEntrust_name() {
        return entrust_name;
    }

    public void setEntrust_name(String entrust_name) {
        this.entrust_name = entrust_name;
    }

    public int getZD_ZJLB_ID() {
        return ZD_ZJLB_ID;
    }

    public void setZD_ZJLB_ID(int ZD_ZJLB_ID) {
        this.ZD_ZJLB_ID = ZD_ZJLB_ID;
    }

    public String getZD_ZJLB() {
        return ZD_ZJLB;
    }

    public void setZD_ZJLB(String ZD_ZJLB) {
        this.ZD_ZJLB = ZD_ZJLB;
    }

    public String getCertificate_number() {
        return certificate_number;
    }

    public void setCertificate_number(String certificate_number) {
        this.certificate_number = certificate_number;
    }

    /**
     * entrust_mobile and mobile are two separate fields with separate accessors; neither falls
     * back to the other.
     */
    public String getEntrust_mobile() {
        return entrust_mobile;
    }

    public void setEntrust_mobile(String entrust_mobile) {
        this.entrust_mobile = entrust_mobile;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    /**
     * The region codes are held as Strings, so they must be compared with equals rather than ==,
     * and their text is kept exactly as set.
     */
    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getStreet_code() {
        return street_code;
    }

    public void setStreet_code(String street_code) {
        this.street_code = street_code;
    }

    public String getVillage_code() {
        return village_code;
    }

    public void setVillage_code(String village_code) {
        this.village_code = village_code;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(int flow_id) {
        this.flow_id = flow_id;
    }

    public int getFlow_info_id() {
        return flow_info_id;
    }

    public void setFlow_info_id(int flow_info_id) {
        this.flow_info_id = flow_info_id;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * The same fields, minus mobile, appear in ModelSbDetail.EntrustBean. No conversion between
     * the two types is defined, so copying one into the other must go field by field.
     */
    private String entrust_mobile;
    private int audit;
    private String province_code;
    private String city_code;
    private String region_code;
    private String street_code;
    private String village_code;
    private String remarks;
    private int flow_id;
    private int flow_info_id;
    private int created_by;
    private String created_by_name;
    private String mobile;
    private String created_at;
    private String updated_at;
}
