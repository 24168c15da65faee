/*
 * Holds one Gson-parsed response made of an integer flag and a single nested person record, with
 * plain getters and setters and no other logic. The outer class and PensionINfoBean both implement
 * Serializable, so a parsed instance can be written with Java serialization as a whole, nested
 * record included. In the nested record most JSON keys are short uppercase codes bound through
 * @SerializedName to descriptively named fields, while the accessors keep the code names, so getXM
 * and setXM read and write the field name. Many attributes arrive as a pair: an int code and a
 * String label from the same key with the _cn suffix.
 */
package com.telrelix.huiservers.ui.index.dang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Neither this class nor the nested one declares serialVersionUID, so Java serialization derives
 * one from the class shape; adding, removing or retyping any field changes it, and copies written
 * before the change then fail to read back.
 */
public class ModelDangAuth implements Serializable {

    /**
     * Stays 0 when the key is absent or null in the JSON, because Gson does not assign null to a
     * primitive; a caller cannot tell a sent 0 from a missing key.
     */
    private int isbind;
    /**
     * Null when the response has no object under this key; the key must match the field name
     * exactly, capital letters included, for Gson to fill it under its default naming.
     */
    private PensionINfoBean pensionINfo;

    public int getIsbind() {
        return isbind;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }

    public PensionINfoBean getPensionINfo() {
        return pensionINfo;
    }

    public void setPensionINfo(PensionINfoBean pensionINfo) {
        this.pensionINfo = pensionINfo;
    }


    public static class PensionINfoBean implements Serializable {

        private int id;
        private int organization_id;
        private String organization_full_name;
        private String number;
        /**
         * The getter and setter for this field are named after the JSON key, getXM and setXM, not
         * after the field; the same holds for every annotated field below.
         */
        @SerializedName("XM")
        private String name;
        /**
         * Code and label come from separate keys, XB and XB_cn; nothing here keeps them
         * consistent, so calling one setter changes only that half of the pair.
         */
        @SerializedName("XB")
        private int gender;
        @SerializedName("XB_cn")
        private String genderName;
        @SerializedName("SFZH")
        private String idCardNumber;
        /**
         * Kept as the raw string the server sends; no parsing or format check happens, so an empty
         * or malformed date is stored as is and any comparison needs parsing first.
         */
        @SerializedName("CSRQ")
        private String birthDate;
        @SerializedName("RYLB")
        private int personnelType;
        @SerializedName("RYLB_cn")
        private String personnelTypeName;
        @SerializedName("MZ")
        private int ethnicity;
        @SerializedName("MZ_cn")
        private String ethnicityName;
        @SerializedName("ZZRQ")
        private String becomeRegularDate;     //转正日期
        @SerializedName("LXDH")
        private String contactPhone;
        @SerializedName("RDRQ")
        private String joinPartyDate;    //入党日期
        /**
         * Held as text rather than a number, so any sum or comparison needs explicit parsing that
         * must cope with empty or non-numeric strings.
         */
        @SerializedName("DF")
        private String partyDues;            //党费
        @SerializedName("SFLSDY")
        private int isSpecialDuty;
        @SerializedName("SFLSDY_cn")
        private String isSpecialDutyName;
        @SerializedName("SFLD")
        private int isLeader;
        @SerializedName("SFLD_cn")
        private String isLeaderName;
        @SerializedName("SFCG")
        private int isVeteran;
        @SerializedName("SFCG_cn")
        private String isVeteranName;
        /**
         * Another code-and-label pair: residenceCode from JZXQ and residenceName from JZXQ_cn,
         * each defaulting on its own (0 and null) when missing.
         */
        @SerializedName("JZXQ")
        private int residenceCode;
        @SerializedName("JZXQ_cn")
        private String residenceName;
        @SerializedName("BZ")
        private String remark;
        private String created_at;
        private String updated_at;
        /**
         * 0 when the key is absent, the same value an unbound record would carry if the server
         * sent 0.
         */
        private int bind_uid;
        /**
         * Typed Object, so Gson stores whatever JSON value arrives: a String, a Double for any
         * number, a Boolean, a map, a list, or null. Callers must check the runtime type before
         * casting; a numeric value read this way is a Double, not an int.
         */
        private Object bind_at;
        /**
         * Stored unchanged from the response; no URL building or check happens here, and it is
         * null when the key is missing.
         */
        private String img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrganization_id() {
            return organization_id;
        }

        public void setOrganization_id(int organization_id) {
            this.organization_id = organization_id;
        }

        public String getOrganization_full_name() {
            return organization_full_name;
        }

        public void setOrganization_full_name(String organization_full_name) {
            this.organization_full_name = organization_full_name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getXM() {
            return name;
        }

        public void setXM(String name) {
            this.name = name;
        }

        public int getXB() {
            return gender;
        }

        public void setXB(int gender) {
            this.gender = gender;
        }

        public String getXB_cn() {
            return genderName;
        }

        public void setXB_cn(String genderName) {
            this.genderName = genderName;
        }

        public String getSFZH() {
            return idCardNumber;
        }

        public void setSFZH(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public String getCSRQ() {
            return birthDate;
        }

        public void setCSRQ(String birthDate) {
            this.birthDate = birthDate;
        }

        public int getRYLB() {
            return personnelType;
        }

        public void setRYLB(int personnelType) {
            this.personnelType = personnelType;
        }

        public String getRYLB_cn() {
            return personnelTypeName;
        }

        public void setRYLB_cn(String personnelTypeName) {
            this.personnelTypeName = personnelTypeName;
        }

        public int getMZ() {
            return ethnicity;
        }

        public void setMZ(int ethnicity) {
            this.ethnicity = ethnicity;
        }

        public String getMZ_cn() {
            return ethnicityName;
        }

        public void setMZ_cn(String ethnicityName) {
            this.ethnicityName = ethnicityName;
        }

        public String getZZRQ() {
            return becomeRegularDate;
        }

        public void setZZRQ(String becomeRegularDate) {
            this.becomeRegularDate = becomeRegularDate;
        }

        public String getLXDH() {
            return contactPhone;
        }

        public void setLXDH(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getRDRQ() {
            return joinPartyDate;
        }

        public void setRDRQ(String joinPartyDate) {
            this.joinPartyDate = joinPartyDate;
        }

        public String getDF() {
            return partyDues;
        }

        public void setDF(String partyDues) {
            this.partyDues = partyDues;
        }

        public int getSFLSDY() {
            return isSpecialDuty;
        }

        public void setSFLSDY(int isSpecialDuty) {
            this.isSpecialDuty = isSpecialDuty;
        }

        public String getSFLSDY_cn() {
            return isSpecialDutyName;
        }

        public void setSFLSDY_cn(String isSpecialDutyName) {
            this.isSpecialDutyName = isSpecialDutyName;
        }

        public int getSFLD() {
            return isLeader;
        }

        public void setSFLD(int isLeader) {
            this.isLeader = isLeader;
        }

        public String getSFLD_cn() {
            return isLeaderName;
        }

        public void setSFLD_cn(String isLeaderName) {
            this.isLeaderName = isLeaderName;
        }

        public int getSFCG() {
            return isVeteran;
        }

        public void setSFCG(int isVeteran) {
            this.isVeteran = isVeteran;
        }

        public String getSFCG_cn() {
            return isVeteranName;
        }

        public void setSFCG_cn(String isVeteranName) {
            this.isVeteranName = isVeteranName;
        }

        public int getJZXQ() {
            return residenceCode;
        }

        public void setJZXQ(int residenceCode) {
            this.residenceCode = residenceCode;
        }

        public String getJZXQ_cn() {
            return residenceName;
        }

        public void setJZXQ_cn(String residenceName) {
            this.residenceName = residenceName;
        }

        public String getBZ() {
            return remark;
        }

        public void setBZ(String remark) {
            this.remark = remark;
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

        public int getBind_uid() {
            return bind_uid;
        }

        public void setBind_uid(int bind_uid) {
            this.bind_uid = bind_uid;
        }

        /**
         * Returns the raw deserialized value, so its runtime type depends on what the JSON held.
         */
        public Object getBind_at() {
            return bind_at;
        }

        public void setBind_at(Object bind_at) {
            this.bind_at = bind_at;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
