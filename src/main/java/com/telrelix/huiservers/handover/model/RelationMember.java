/*
 * Carries one household member's details as plain strings, including the sex and is_urgent codes,
 * which stay text, so they are compared as strings such as "1" or "2" rather than as numbers.
 */
package com.telrelix.huiservers.handover.model;

/**
 * A member of the household. sex "0" unset, "1" male, "2" female; is_urgent "2" marks the
 * emergency contact.
 */
public class RelationMember {
    private String id;
    private String name;
    private String sex;
    private String phone;
    private String id_card;
    private String relation;
    private String work_unit;
    private String military_service;
    /**
     * A check written as "2".equals(getIs_urgent()) also copes with a null value.
     */
    private String is_urgent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getId_card() {
        return id_card;
    }

    public String getRelation() {
        return relation;
    }

    public String getWork_unit() {
        return work_unit;
    }

    public String getMilitary_service() {
        return military_service;
    }

    public String getIs_urgent() {
        return is_urgent;
    }
}
