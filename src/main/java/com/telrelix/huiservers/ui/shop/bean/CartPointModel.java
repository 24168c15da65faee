/*
 * Stores a float total beside a list of named rule entries, with plain getters and setters.
 */
package com.telrelix.huiservers.ui.shop.bean;

import java.io.Serializable;
import java.util.List;

public class CartPointModel {
    /**
     * A float holds decimal amounts like 0.1 only approximately, and it reads 0.0 until set.
     */
    private float total;
    private List<pointBean> list;

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public List<pointBean> getList() {
        return list;
    }

    public void setList(List<pointBean> list) {
        this.list = list;
    }

    /**
     * Static and Serializable, so entries serialize without the non-serializable outer class, as
     * RefundOrder's rule list needs.
     */
    public static class pointBean implements Serializable {
        private String name;
        private String rule_amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRule_amount() {
            return rule_amount;
        }

        public void setRule_amount(String rule_amount) {
            this.rule_amount = rule_amount;
        }
    }
}
