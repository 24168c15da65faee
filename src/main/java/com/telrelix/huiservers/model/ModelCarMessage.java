/*
 * Wraps a list of car charging messages. Each ListBean carries type, times, order, real and cancel
 * prices, real times, add time, order number, site name, gtel and td as strings. The class neither
 * filters nor sorts, so rows keep the order in which they were put in the list.
 */
package com.telrelix.huiservers.model;

import java.util.List;

/** Car charging messages (CAR_ORDER_MESSAGE). */
public class ModelCarMessage {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * type is a string, so callers that branch on it compare text, and an absent type reads as
         * null.
         */
        private String type;
        private String start_time;
        private String end_time;
        private String order_price;
        private String reality_times;
        private String reality_price;
        private String cancel_price;
        private String addtime;
        private String order_num;
        private String site_name;
        private String gtel;
        private String td;

        public String getType() {
            return type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getReality_times() {
            return reality_times;
        }

        public String getReality_price() {
            return reality_price;
        }

        public String getCancel_price() {
            return cancel_price;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getGtel() {
            return gtel;
        }

        public String getTd() {
            return td;
        }
    }
}
