package com.telrelix.huiservers.model;

/**
 * A filter chip of the house lists: price, size, type or status by bean_type.
 */
public class HouseRentTagListBean {

    private boolean selected;
    private int bean_type;
    private String price;
    private String size;
    private String type;
    private String status;

    public boolean isSelected() {
        return selected;
    }

    public int getBean_type() {
        return bean_type;
    }

    public String getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

}
