/*
 * Describes one car charging station: location, contact, hours, price, two ChargeCountBean counts
 * and a list of SetListBean rows. ModelCarIndex.ListBean reuses the ChargeCountBean nested here,
 * so changing its fields changes both models. Every field is read-only and stays null until
 * filled.
 */
package com.telrelix.huiservers.model;

import java.util.List;

/** Car charging station (CAR_SITE). */
public class ModelCarDianZhanDetail {
    /**
     * lat and lon are strings here, unlike the doubles in ModelCarIndex.ListBean, so callers parse
     * them before any numeric use.
     */
    private String lat;
    private String lon;
    private String address;
    private String customer_service_phone;
    private String agent_id;
    private String img;
    private String name;
    private String run_time;
    private String juli;
    private String price;
    private ChargeCountBean kuaichong;
    private ChargeCountBean manchong;
    private List<SetListBean> set_list;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomer_service_phone() {
        return customer_service_phone;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getRun_time() {
        return run_time;
    }

    public String getJuli() {
        return juli;
    }

    public String getPrice() {
        return price;
    }

    public ChargeCountBean getKuaichong() {
        return kuaichong;
    }

    public ChargeCountBean getManchong() {
        return manchong;
    }

    public List<SetListBean> getSet_list() {
        return set_list;
    }

    /**
     * Holds two counts as strings. The same type backs both kuaichong and manchong, here and in
     * ModelCarIndex.ListBean.
     */
    public static class ChargeCountBean {
        private String kongxian;
        private String zongshu;

        public String getKongxian() {
            return kongxian;
        }

        public String getZongshu() {
            return zongshu;
        }
    }

    /**
     * Each row has a start, an end, a status and three price strings. None is parsed, so this
     * class does not check the order of rows or any overlap between them.
     */
    public static class SetListBean {
        private String status;
        private String start;
        private String end;
        private String price;
        private String ele_bill;
        private String serve_bill;

        public String getStatus() {
            return status;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getPrice() {
            return price;
        }

        public String getEle_bill() {
            return ele_bill;
        }

        public String getServe_bill() {
            return serve_bill;
        }
    }
}
