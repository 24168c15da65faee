/*
 * Wraps a list of car charging orders. Each ListBean gives id, status with its display text
 * status_cn, pay time, times and price, all as strings. The outer list is null until filled, so
 * callers check it before iterating.
 */
package com.telrelix.huiservers.model;

import java.util.List;

/** Car charging orders (CAR_ORDER_LIST); also the event that reloads them. */
public class ModelCarJilu {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String status;
        private String id;
        private String pay_time;
        private String times;
        private String price;
        private String status_cn;

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getTimes() {
            return times;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus_cn() {
            return status_cn;
        }
    }
}
