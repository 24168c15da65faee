/*
 * One type serves both goods and categories. A category fills id, cate_name and a nested list of
 * the same type. A goods item fills title, image, prices, stock and description. total_Pages
 * travels on each item rather than on a page wrapper. Only is_collection can be set from outside.
 */
package com.telrelix.huiservers.model;

import java.util.List;

/**
 * A goods item or a goods category of the mall; a posted one tells a store's follow state.
 */
public class ModelShopIndex {
    private String id;
    private String cate_name;
    /**
     * Recursive: a category's list holds ModelShopIndex items, each of which may carry its own
     * list.
     */
    private List<ModelShopIndex> list;
    private String title;
    private String title_img;
    /**
     * Prices and stock are strings, so comparing or summing them needs parsing first, e.g. "9.90"
     * to 9.90.
     */
    private String price;
    private String original;
    private String inventory;
    private String description;
    private String integral_price;
    /**
     * Stays 0 when not set.
     */
    private int total_Pages;
    private String is_vip;
    private String exist_hours;
    private String is_collection;

    public String getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public List<ModelShopIndex> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal() {
        return original;
    }

    public String getInventory() {
        return inventory;
    }

    public String getDescription() {
        return description;
    }

    public String getIntegral_price() {
        return integral_price;
    }

    public int getTotal_Pages() {
        return total_Pages;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getExist_hours() {
        return exist_hours;
    }

    /**
     * Kept as a string, like the other flags such as is_vip.
     */
    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }
}
