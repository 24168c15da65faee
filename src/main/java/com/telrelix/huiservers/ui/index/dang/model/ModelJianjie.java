/*
 * Holds one flat Gson-parsed organization record with no nested types and no logic beyond getters
 * and setters. No field carries @SerializedName, so each JSON key must match its field name
 * exactly, snake_case included, under Gson's default naming. Type, category and level each come as
 * an int code paired with a String label under the same name plus _cn. Location is split across
 * province, city and region codes held as int and street and village codes held as String, with a
 * second street and village group of codes and names prefixed organization_.
 */
package com.telrelix.huiservers.ui.index.dang.model;

/**
 * Does not implement Serializable, unlike ModelDangAuth, so Java serialization of an instance
 * throws NotSerializableException.
 */
public class ModelJianjie {

    /**
     * Every int field reads 0 when its key is absent or null, since Gson leaves primitives at
     * their default; 0 and missing look the same.
     */
    private int id;
    private int company_id;
    private String company_name;
    /**
     * Kept as String, so leading zeros and length are preserved; comparing it with
     * parent_organization_number is a plain string comparison.
     */
    private String organization_number;
    private String parent_organization_number;
    private String organization_full_name;
    private String organization_name;
    /**
     * Code and label are separate keys; updating one through its setter does not update the other,
     * so callers that change the code must set the _cn label too.
     */
    private int organization_type;
    private String organization_type_cn;
    private String contact_person;
    private String contact_person_phone;
    /**
     * Raw date text from the server, with no parsing or format check.
     */
    private String establish_at;
    private int organization_category;
    private String organization_category_cn;
    private String identify;
    private String original_number;
    private int organization_level;
    private String organization_level_cn;
    private String address;
    /**
     * An int holds at most 2147483647; a JSON number beyond that, a fraction, or a non-numeric
     * string here makes Gson throw JsonSyntaxException for the whole record, not just this field.
     */
    private int province_code;
    private int city_code;
    private int region_code;
    /**
     * String, unlike the three codes above, so a value of any length and with leading zeros is
     * kept as sent; matching it against the int codes needs explicit conversion.
     */
    private String street_code;
    private String village_code;
    /**
     * remark and remarks are different keys, each filled only from its own key; a value under one
     * never appears in the other.
     */
    private String remark;
    /**
     * 0 when the key is absent, which cannot be told apart from a sent 0.
     */
    private int audit;
    private String remarks;
    private int flow_id;
    private int flow_info_id;
    /**
     * Separate from street_code and village_code above; nothing keeps the two sets in step, so
     * they may differ.
     */
    private String organization_street_code;
    private String organization_street_name;
    private String organization_village_code;
    private String organization_village_name;
    /**
     * Timestamps stay as the server's strings; ordering records by them needs parsing or a
     * consistent text format.
     */
    private String created_at;
    private String updated_at;
    /**
     * Numeric id with the matching display name in created_by_name; the two are filled
     * independently and may disagree.
     */
    private int created_by;
    private String created_by_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getOrganization_number() {
        return organization_number;
    }

    public void setOrganization_number(String organization_number) {
        this.organization_number = organization_number;
    }

    public String getParent_organization_number() {
        return parent_organization_number;
    }

    public void setParent_organization_number(String parent_organization_number) {
        this.parent_organization_number = parent_organization_number;
    }

    public String getOrganization_full_name() {
        return organization_full_name;
    }

    public void setOrganization_full_name(String organization_full_name) {
        this.organization_full_name = organization_full_name;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public int getOrganization_type() {
        return organization_type;
    }

    public void setOrganization_type(int organization_type) {
        this.organization_type = organization_type;
    }

    public String getOrganization_type_cn() {
        return organization_type_cn;
    }

    public void setOrganization_type_cn(String organization_type_cn) {
        this.organization_type_cn = organization_type_cn;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getContact_person_phone() {
        return contact_person_phone;
    }

    public void setContact_person_phone(String contact_person_phone) {
        this.contact_person_phone = contact_person_phone;
    }

    public String getEstablish_at() {
        return establish_at;
    }

    public void setEstablish_at(String establish_at) {
        this.establish_at = establish_at;
    }

    public int getOrganization_category() {
        return organization_category;
    }

    public void setOrganization_category(int organization_category) {
        this.organization_category = organization_category;
    }

    public String getOrganization_category_cn() {
        return organization_category_cn;
    }

    public void setOrganization_category_cn(String organization_category_cn) {
        this.organization_category_cn = organization_category_cn;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getOriginal_number() {
        return original_number;
    }

    public void setOriginal_number(String original_number) {
        this.original_number = original_number;
    }

    public int getOrganization_level() {
        return organization_level;
    }

    public void setOrganization_level(int organization_level) {
        this.organization_level = organization_level;
    }

    public String getOrganization_level_cn() {
        return organization_level_cn;
    }

    public void setOrganization_level_cn(String organization_level_cn) {
        this.organization_level_cn = organization_level_cn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getProvince_code() {
        return province_code;
    }

    public void setProvince_code(int province_code) {
        this.province_code = province_code;
    }

    public int getCity_code() {
        return city_code;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }

    public int getRegion_code() {
        return region_code;
    }

    public void setRegion_code(int region_code) {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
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

    public String getOrganization_street_code() {
        return organization_street_code;
    }

    public void setOrganization_street_code(String organization_street_code) {
        this.organization_street_code = organization_street_code;
    }

    public String getOrganization_street_name() {
        return organization_street_name;
    }

    public void setOrganization_street_name(String organization_street_name) {
        this.organization_street_name = organization_street_name;
    }

    public String getOrganization_village_code() {
        return organization_village_code;
    }

    public void setOrganization_village_code(String organization_village_code) {
        this.organization_village_code = organization_village_code;
    }

    public String getOrganization_village_name() {
        return organization_village_name;
    }

    public void setOrganization_village_name(String organization_village_name) {
        this.organization_village_name = organization_village_name;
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
}
