/*
 * Carries stations near a point: a list of ListBean stations, a list of KmBean choices, an int
 * status and a dl string. Only the nested ListBean implements Serializable, so a single station
 * can be handed on by itself while the outer object cannot be serialized.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;
import java.util.List;

/** Stations near a point and the radius choices (CHARGE_INDEX, CAR_INDEX). */
public class ModelCarIndex {
    private List<ListBean> list;
    private List<KmBean> km;
    /**
     * status is an int, so it reads as 0 when absent, which cannot be told apart from an explicit
     * 0.
     */
    private int status;
    private String dl;

    public List<ListBean> getList() {
        return list;
    }

    public List<KmBean> getKm() {
        return km;
    }

    public int getStatus() {
        return status;
    }

    public String getDl() {
        return dl;
    }

    /**
     * lat and lon are doubles here, so a missing coordinate reads as 0.0 rather than null.
     * ModelCarDianZhanDetail keeps them as strings instead.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String address;
        private double lat;
        private double lon;
        private String juli;
        private String run_time;
        private String price;
        private ModelCarDianZhanDetail.ChargeCountBean kuaichong;
        private ModelCarDianZhanDetail.ChargeCountBean manchong;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getJuli() {
            return juli;
        }

        public String getRun_time() {
            return run_time;
        }

        public String getPrice() {
            return price;
        }

        public ModelCarDianZhanDetail.ChargeCountBean getKuaichong() {
            return kuaichong;
        }

        public ModelCarDianZhanDetail.ChargeCountBean getManchong() {
            return manchong;
        }
    }

    /**
     * One choice with a title and an order_price, both strings that may be null.
     */
    public static class KmBean {
        private String title;
        private String order_price;

        public String getTitle() {
            return title;
        }

        public String getOrder_price() {
            return order_price;
        }
    }
}
