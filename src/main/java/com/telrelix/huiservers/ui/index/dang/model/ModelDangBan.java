/*
 * Holds one Gson-parsed group record: its identifiers, organization name, election date, tenure,
 * file path and timestamps, plus a list of person records. Each list entry carries the same coded
 * person fields as ModelDangAuth.PensionINfoBean, read through the same @SerializedName keys and
 * accessor names, and adds a pivot object with two ids. No class here validates or converts
 * values; dates and paths remain strings. Unlike ModelDangAuth, none of these classes implements
 * Serializable, so writing an instance with ObjectOutputStream throws NotSerializableException.
 */
package com.telrelix.huiservers.ui.index.dang.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The outer fields carry no annotations, so each JSON key must equal the field name under Gson's
 * default naming; renaming a field here leaves it silently at its default after parsing.
 */
public class ModelDangBan {

    /**
     * Each int field here reads 0 when its key is absent or null, since Gson leaves primitives at
     * their default.
     */
    private int id;
    private int organization_id;
    private String organization_full_name;
    private String number;
    /**
     * Kept as the server's raw text; ordering or date arithmetic needs parsing first.
     */
    private String elected_at;
    /**
     * A plain int with no unit carried in the code; 0 means either a sent zero or a missing key.
     */
    private int tenure;
    private String remark;
    /**
     * Stored exactly as sent; turning it into a full location or a download is left to callers,
     * and it is null when absent.
     */
    private String file_path;
    private String created_at;
    private String updated_at;
    /**
     * Null when the key is absent; when present Gson builds a List in JSON array order, possibly
     * empty, and an entry is null where the array holds null, so callers check both before reading
     * fields.
     */
    private List<PensionListBean> pension_list;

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

    public String getElected_at() {
        return elected_at;
    }

    public void setElected_at(String elected_at) {
        this.elected_at = elected_at;
    }

    public int getTenure() {
        return tenure;
    }

    public void setTenure(int tenure) {
        this.tenure = tenure;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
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
     * Returns the stored list itself, so adding to or removing from it changes this object's
     * contents.
     */
    public List<PensionListBean> getPension_list() {
        return pension_list;
    }

    public void setPension_list(List<PensionListBean> pension_list) {
        this.pension_list = pension_list;
    }

    /**
     * Mirrors ModelDangAuth.PensionINfoBean field for field but is a separate class without
     * Serializable; a change to the JSON keys must be made in both, and one type cannot be passed
     * where the other is expected.
     */
    public static class PensionListBean {

        private int id;
        private int organization_id;
        private String organization_full_name;
        private String number;
        /**
         * As in ModelDangAuth, accessors take the JSON key names: getXM returns name, getSFZH
         * returns idCardNumber, and so on for each annotated field.
         */
        @SerializedName("XM")
        private String name;
        @SerializedName("XB")
        private int gender;
        @SerializedName("XB_cn")
        private String genderName;
        @SerializedName("SFZH")
        private String idCardNumber;
        @SerializedName("CSRQ")
        private String birthDate;
        /**
         * The int from RYLB and the label from RYLB_cn are independent fields; setting one through
         * its setter leaves the other unchanged.
         */
        @SerializedName("RYLB")
        private int personnelType;
        @SerializedName("RYLB_cn")
        private String personnelTypeName;
        @SerializedName("MZ")
        private int ethnicity;
        @SerializedName("MZ_cn")
        private String ethnicityName;
        /**
         * Dates here, like the birth date above, stay as unparsed strings; an empty value is kept,
         * not turned into null.
         */
        @SerializedName("ZZRQ")
        private String becomeRegularDate;     //转正日期
        @SerializedName("LXDH")
        private String contactPhone;
        @SerializedName("RDRQ")
        private String joinPartyDate;    //入党日期
        /**
         * Text, not a number, so arithmetic on it needs explicit parsing that handles empty or
         * non-numeric values.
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
        @SerializedName("JZXQ")
        private int residenceCode;
        @SerializedName("JZXQ_cn")
        private String residenceName;
        @SerializedName("BZ")
        private String remark;
        private String created_at;
        private String updated_at;
        private int bind_uid;
        /**
         * Typed Object, so Gson stores a String, a Double for any number, a Boolean, a map, a list
         * or null depending on the JSON; check the type before casting.
         */
        private Object bind_at;
        private String img;
        /**
         * Null when the entry has no pivot key; callers must check it before reading either id.
         */
        private PivotBean pivot;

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

        /**
         * Returns the nested object itself, so setter calls on it change this entry.
         */
        public PivotBean getPivot() {
            return pivot;
        }

        public void setPivot(PivotBean pivot) {
            this.pivot = pivot;
        }

        /**
         * Holds two int ids read from the keys leader_group_id and pension_id; each stays 0 when
         * its key is absent. Nothing here checks that pension_id matches the enclosing entry's id
         * or that leader_group_id matches the outer record's id.
         */
        public static class PivotBean {

            private int leader_group_id;
            private int pension_id;

            public int getLeader_group_id() {
                return leader_group_id;
            }

            public void setLeader_group_id(int leader_group_id) {
                this.leader_group_id = leader_group_id;
            }

            public int getPension_id() {
                return pension_id;
            }

            public void setPension_id(int pension_id) {
                this.pension_id = pension_id;
            }
        }
    }
}
