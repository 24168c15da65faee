/*
 * Serializable holder for one text_num string; the count is kept as text, not as a number.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

/**
 * 购物车数量 传递
 */

public class ModelEventShopCart implements Serializable {
    String text_num;

    public String getText_num() {
        return text_num;
    }

    public void setText_num(String text_num) {
        this.text_num = text_num;
    }
}
