package com.telrelix.huiservers.ui.shop.presenter;

/**
 * Deleting shop orders: the screen that lists them hears the outcome through ShopOrderListener.
 */
public class ShopOrderDetetePrester {

    public interface ShopOrderListener {
        /**
         * errCode 1 means the order with this id was deleted; otherwise msg says why not.
         */
        void onOrderDelete(int errCode, String id, String msg);
    }
}
