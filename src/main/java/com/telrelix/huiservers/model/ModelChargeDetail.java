/*
 * Describes one e-bike pile: gtel, name, its sockets as ModelChargeGrid and its price choices as
 * PriceListBean. Both nested types carry a mutable select flag beside the received data, so a
 * screen can mark a socket and a price on the same objects it received.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;
import java.util.List;

/** E-bike pile (GET_YX_INFO): its sockets and price choices. */
public class ModelChargeDetail implements Serializable {
    private String gtel;
    private String name;
    private List<ModelChargeGrid> list;
    private List<PriceListBean> price_list;

    public String getGtel() {
        return gtel;
    }

    public String getName() {
        return name;
    }

    public List<ModelChargeGrid> getList() {
        return list;
    }

    public List<PriceListBean> getPrice_list() {
        return price_list;
    }

    public static class PriceListBean implements Serializable {
        private String order_price;
        private String title;
        /**
         * select changes only through setSelect. Nothing here keeps a single entry selected at a
         * time.
         */
        private boolean select;

        public String getOrder_price() {
            return order_price;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
