/*
 * Bundles one entrust record with its list of audit entries into a single serializable detail
 * object. The entrust part repeats the fields of ModelSb except mobile. Each audit entry carries a
 * name, a time, a numeric status, a post, an audit text and a remark. All members are plain fields
 * with getters and setters, so the object holds exactly what was set into it.
 */
package com.telrelix.huiservers.ui.index.government.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object writes the whole reachable graph, so the List passed to setAudit must
 * itself be serializable, as ArrayList is. Otherwise writing throws NotSerializableException.
 */
public class ModelSbDetail implements Serializable {

    /**
     * The outer class is Serializable, and so are EntrustBean and AuditBean.
     */
    private EntrustBean entrust;
    /**
     * This list shares its name with the int audit field inside EntrustBean, but the two hold
     * different data. It stays null until set, and its order is exactly the order of the list that
     * was set, since nothing here sorts it.
     */
    private List<AuditBean> audit;

    public EntrustBean getEntrust() {
        return entrust;
    }

    public void setEntrust(EntrustBean entrust) {
        this.entrust = entrust;
    }

    public List<AuditBean> getAudit() {
        return audit;
    }

    public void setAudit(List<AuditBean> audit) {
        this.audit = audit;
    }

    /**
     * Static and Serializable on its own, so it can be serialized or built without an enclosing
     * ModelSbDetail. It lacks the mobile field that ModelSb has.
     */
    public static class EntrustBean implements Serializable {

        private int id;
        private int owner_id;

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

        /**
         * As in ModelSb, the SBLB and ZJLB id, code and name fields are independent, and setting
         * one leaves the others unchanged.
         */
        private int ZD_SBLB_ID;
        private String ZD_SBLB;
        private String owner_name;
        private String community_name;
        private String entrust_name;
        private String ZD_ZJLB_NAME;
        private int ZD_ZJLB_ID;
        private String ZD_ZJLB;
        private String certificate_number;
        private String entrust_mobile;
        /**
         * Here audit is an int, while AuditBean.audit is a String. No code maps one onto the
         * other.
         */
        private int audit;
        private String province_code;
        private String city_code;
        private String region_code;
        private String street_code;
        private String village_code;
        private String remarks;
        private int flow_id;
        /**
         * The int fields default to 0 when unset, so a flow_id of 0 cannot be told apart from one
         * that was never set.
         */
        private int flow_info_id;
        private int created_by;
        private String created_by_name;
        private String created_at;
        private String updated_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
    }

    /**
     * Describes one entry of the audit list. Each entry stands alone and holds no link back to its
     * EntrustBean.
     */
    public static class AuditBean implements Serializable {

        private String name;
        private String audit_at;
        /**
         * status is numeric while audit below is text. This class defines no relation between
         * them, so each must be set on its own.
         */
        private int status;
        private String post;
        private String audit;
        private String audit_remark;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAudit_at() {
            return audit_at;
        }

        public void setAudit_at(String audit_at) {
            this.audit_at = audit_at;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getAudit() {
            return audit;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        /**
         * Like every String field here, this stays null until set, so callers that display it must
         * handle null.
         */
        public String getAudit_remark() {
            return audit_remark;
        }

        public void setAudit_remark(String audit_remark) {
            this.audit_remark = audit_remark;
        }
    }
}
