package com.telrelix.huiservers.ui.index.property.bean;

/** A room's bill info (GET_ROOM_BILL). */
public class ModelPropertyWyInfo {
    private RoomInfoBean room_info;

    public RoomInfoBean getRoom_info() {
        return room_info;
    }

    public static class RoomInfoBean {
        private String community_name;
        private String address;
        private String fullname;

        public String getCommunity_name() {
            return community_name;
        }

        public String getAddress() {
            return address;
        }

        public String getFullname() {
            return fullname;
        }
    }
}
