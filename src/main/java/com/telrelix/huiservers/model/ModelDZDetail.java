/*
 * Describes one e-bike charging station: agent, phone, location, address, image, name, hours, juli
 * and a list of SetListBean groups. Each group pairs one TypeBean header with ArrBean rows. Prices
 * are therefore read group by group: first the type, then each row's duration, power range,
 * electricity price and service charge. Every value stays a string and may be null.
 */
package com.telrelix.huiservers.model;

import java.util.List;

/** E-bike charging station (CHARGE_SITE). */
public class ModelDZDetail {
    private String agent_id;
    private String customer_service_phone;
    /**
     * lat and lon are strings, so they need parsing before any numeric use.
     */
    private String lat;
    private String lon;
    private String address;
    private String img;
    private String name;
    private String run_time;
    private String juli;
    private List<SetListBean> set_list;

    public String getAgent_id() {
        return agent_id;
    }

    public String getCustomer_service_phone() {
        return customer_service_phone;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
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

    public List<SetListBean> getSet_list() {
        return set_list;
    }

    public static class SetListBean {
        private TypeBean type;
        private List<ArrBean> arr;

        public TypeBean getType() {
            return type;
        }

        public List<ArrBean> getArr() {
            return arr;
        }
    }

    public static class TypeBean {
        private String type;
        private String charge_set_type;

        public String getType() {
            return type;
        }

        public String getCharge_set_type() {
            return charge_set_type;
        }
    }

    public static class ArrBean {
        /**
         * power_start and power_end bound a row as two strings. The class does not check that
         * start is below end or that rows do not overlap.
         */
        private String duration;
        private String power_start;
        private String power_end;
        private String electricity_price;
        private String service_charge;

        public String getDuration() {
            return duration;
        }

        public String getPower_start() {
            return power_start;
        }

        public String getPower_end() {
            return power_end;
        }

        public String getElectricity_price() {
            return electricity_price;
        }

        public String getService_charge() {
            return service_charge;
        }
    }
}
