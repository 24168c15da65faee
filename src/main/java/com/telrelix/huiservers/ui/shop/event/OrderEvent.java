package com.telrelix.huiservers.ui.shop.event;

/**
 * Posted on EventBus when an order was cancelled or received, so order lists reload.
 */
public class OrderEvent {
    public static final int CANCLE = 1;
    public static final int RECEIVE = 2;

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
