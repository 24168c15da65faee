package com.telrelix.huiservers.ui.index.property.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A room's property bill or one unpaid order: the room, the order number, the total and the bill items.
 */
public class ModelPropertyWyInfo implements Serializable {
    private RoomInfoBean room_info;
    private String order_num;
    private String amount;
    private List<BillBean> list;

    public RoomInfoBean getRoom_info() {
        return room_info;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getAmount() {
        return amount;
    }

    public List<BillBean> getList() {
        return list;
    }

    /**
     * The room's owner, address and community.
     */
    public static class RoomInfoBean implements Serializable {
        private String fullname;
        private String address;
        private String community_name;

        public String getFullname() {
            return fullname;
        }

        public String getAddress() {
            return address;
        }

        public String getCommunity_name() {
            return community_name;
        }
    }

    /**
     * One bill item: its fee type (1 property, 2 water, 3 electricity, other), name, period and price.
     */
    public static class BillBean implements Serializable {
        private String charge_type;
        private String charge_name;
        private String time_interval;
        private String price;

        public String getCharge_type() {
            return charge_type;
        }

        public String getCharge_name() {
            return charge_name;
        }

        public String getTime_interval() {
            return time_interval;
        }

        public String getPrice() {
            return price;
        }
    }
}
