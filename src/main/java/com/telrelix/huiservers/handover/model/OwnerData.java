/*
 * Pairs an owner record with a room record, each a nested holder whose fields are reached only
 * through getter and setter pairs. Either part stays null until it is set, and nothing here checks
 * or converts the values it carries.
 */
package com.telrelix.huiservers.handover.model;

/**
 * 说明: 业主数据
 */
public class OwnerData {

    /**
     * Null until setOwnerInfo is called, so callers reading nested fields must check it first.
     */
    private OwnerInfo ownerInfo;
    /**
     * Independent of ownerInfo: either one can be set without the other.
     */
    private RoomInfo roomInfo;

    public OwnerInfo getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(OwnerInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Every field is a String, including the two ID_card entries, so any of them may be null when
     * the source omits it; callers must handle that before display.
     */
    public static class OwnerInfo {

        private String id;
        private String name;
        private String mp1;
        private String marriage_status;
        private String work_unit;
        private String healthy_status;
        private String military_service;
        private String ID_card_positive;
        private String ID_card_side;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMp1() {
            return mp1;
        }

        public void setMp1(String mp1) {
            this.mp1 = mp1;
        }

        public String getMarriage_status() {
            return marriage_status;
        }

        public void setMarriage_status(String marriage_status) {
            this.marriage_status = marriage_status;
        }

        public String getWork_unit() {
            return work_unit;
        }

        public void setWork_unit(String work_unit) {
            this.work_unit = work_unit;
        }

        public String getHealthy_status() {
            return healthy_status;
        }

        public void setHealthy_status(String healthy_status) {
            this.healthy_status = healthy_status;
        }

        public String getMilitary_service() {
            return military_service;
        }

        public void setMilitary_service(String military_service) {
            this.military_service = military_service;
        }

        public String getID_card_positive() {
            return ID_card_positive;
        }

        public void setID_card_positive(String ID_card_positive) {
            this.ID_card_positive = ID_card_positive;
        }

        public String getID_card_side() {
            return ID_card_side;
        }

        public void setID_card_side(String ID_card_side) {
            this.ID_card_side = ID_card_side;
        }
    }

    /**
     * basement_area is kept as a String even though the sample shows 50.0, so arithmetic on it
     * needs parsing first, and a missing value comes back as null.
     */
    public static class RoomInfo {
        /**
         * basement_code : 432
         * basement_area : 50.0
         */

        private String basement_code;
        /**
         * basement_code is also a String, so a numeric-looking code such as 432 keeps any leading
         * zeros.
         */
        private String basement_area;

        public String getBasement_code() {
            return basement_code;
        }

        public void setBasement_code(String basement_code) {
            this.basement_code = basement_code;
        }

        public String getBasement_area() {
            return basement_area;
        }

        public void setBasement_area(String basement_area) {
            this.basement_area = basement_area;
        }
    }
}
