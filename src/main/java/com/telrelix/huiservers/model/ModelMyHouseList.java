/*
 * Holds one listed house for display as read-only values: image, community, title, room, office,
 * kitchen, guard, area, number fields, rent, selling price, unit and labels. Each is a string
 * except label_cn, a list that stays null when absent, so callers check it before iterating.
 */
package com.telrelix.huiservers.model;

import java.util.List;

/**
 * A house to rent or sell.
 */
public class ModelMyHouseList {

    private String headimg;
    private String community;
    private String title;
    private String room;
    private String office;
    private String kitchen;
    private String guard;
    private String area;
    private String number;
    private String number_count;
    /**
     * rent and selling are separate strings, and the class does not pick which one applies.
     */
    private String rent;
    private String selling;
    private String house_unit;
    private List<String> label_cn;

    public String getHeadimg() {
        return headimg;
    }

    public String getCommunity() {
        return community;
    }

    public String getTitle() {
        return title;
    }

    public String getRoom() {
        return room;
    }

    public String getOffice() {
        return office;
    }

    public String getKitchen() {
        return kitchen;
    }

    public String getGuard() {
        return guard;
    }

    public String getArea() {
        return area;
    }

    public String getNumber() {
        return number;
    }

    public String getNumber_count() {
        return number_count;
    }

    public String getRent() {
        return rent;
    }

    public String getSelling() {
        return selling;
    }

    public String getHouse_unit() {
        return house_unit;
    }

    public List<String> getLabel_cn() {
        return label_cn;
    }

}
