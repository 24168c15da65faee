/*
 * A list of household contacts, each with an int id and four string fields. The class has only
 * getters, so its values come from the parsed response. items is null when the response has none.
 */
package com.telrelix.huiservers.ui.index.dang.model;

import java.util.List;

/** Household contacts (Party/lianHuList); also the event after a visit log is added. */
public class ModelDangLh {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * The upper-case field names are kept as they stand, and each getter returns its field
     * unchanged.
     */
    public static class ItemsBean {
        private int id;
        private String XM;
        private String RYTX;
        private String LXDH;
        private String BZ;

        public int getId() {
            return id;
        }

        public String getXM() {
            return XM;
        }

        public String getRYTX() {
            return RYTX;
        }

        public String getLXDH() {
            return LXDH;
        }

        public String getBZ() {
            return BZ;
        }
    }
}
