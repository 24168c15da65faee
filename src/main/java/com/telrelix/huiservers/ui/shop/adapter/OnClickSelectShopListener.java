package com.telrelix.huiservers.ui.shop.adapter;

/**
 * Taps on a spec row of the spec dialog: the row itself, its plus and its minus.
 */
public interface OnClickSelectShopListener {
    void onClickItem(int position);

    void onClickAdd(int position);

    void onClickReduce(int position);
}
