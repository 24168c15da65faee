/*
 * Builds the shop, cart, order, address and payment endpoint addresses by appending a path to
 * ApiHttpClient.BASE_URL when this class is first loaded.
 */
package com.telrelix.huiservers.http;

import android.content.Context;

import com.telrelix.huiservers.http.okhttp.ApiHttpClient;

/** Shop and payment addresses, on the server of ApiHttpClient.BASE_URL. */
public class Url_info {

    public static String shop_limit = ApiHttpClient.BASE_URL + "shop/shop_limit";
    public static String cart_num = ApiHttpClient.BASE_URL + "shop/cart_num";
    public static String goods_review = ApiHttpClient.BASE_URL + "shop/goods_review";
    public static String pro_list = ApiHttpClient.BASE_URL + "shop/pro_list";
    public static String submit_order_before = ApiHttpClient.BASE_URL + "shop/submit_order_before";
    public static String submit_order = ApiHttpClient.BASE_URL + "shop/submit_order";
    public static String distribution = ApiHttpClient.BASE_URL + "shop/distribution";
    public static String merchant_push = ApiHttpClient.BASE_URL + "shop/merchant_push";
    public static String get_user_address = ApiHttpClient.BASE_URL + "userCenter/get_user_address";
    public static String payment_list = ApiHttpClient.BASE_URL + "pay/payment_list";

    public Url_info(Context context) {
    }
}
