/*
 * Wraps a points-mall page in a status and msg envelope. data holds the banner and title strings
 * and the goods as ModelShopIndex items.
 */
package com.telrelix.huiservers.model;

import java.util.List;

/**
 * A page of the points mall: the mall's banner and title and its goods.
 */
public class ModelPointList {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String banner;
        private String title;
        /**
         * Left null unless set, so check it before looping.
         */
        private List<ModelShopIndex> list;

        public String getBanner() {
            return banner;
        }

        public String getTitle() {
            return title;
        }

        public List<ModelShopIndex> getList() {
            return list;
        }
    }
}
