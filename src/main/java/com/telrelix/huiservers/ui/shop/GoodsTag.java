/*
 * Holds one spec of a goods item as parsed from the shop/product_tag reply by ShopCartManager's
 * GsonCallback, together with the user's pick in the spec dialog. Only checked and number have
 * setters, so the other fields keep the values read from the reply.
 */
package com.telrelix.huiservers.ui.shop;

/**
 * A spec of a goods item; checked and number are the choice made in a spec dialog.
 */
public class GoodsTag {
    /**
     * The dialog's selection state for this spec. A freshly built object starts at false and 0,
     * and SelectGoodsDialog changes them as the user picks specs and counts.
     */
    private boolean checked;
    private int number;
    private String inventory;
    private String id;
    private float price;
    private String weight;
    private String is_vip;
    private String original;
    private String tagname;
    private String unit;
    private String integral_price;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getInventory() {
        return inventory;
    }

    public String getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public String getWeight() {
        return weight;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getOriginal() {
        return original;
    }

    public String getTagname() {
        return tagname;
    }

    public String getUnit() {
        return unit;
    }

    public String getIntegral_price() {
        return integral_price;
    }
}
