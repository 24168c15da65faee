/*
 * Holds string constants that tag which kind of payment a request is for, such as property fees,
 * shop orders, charging, activities, face-to-face, work orders and VIP activation.
 */
package com.telrelix.huiservers.pay.chinaums;

/**
 * Only static final fields are declared, so each value is a compile-time constant and no instance
 * is needed.
 */
public class CanstantPay {

    public static final String PAY_PROPERTY = "wuyeNew";//物业缴费
    public static final String PAY_SERVICE = "service_new_pay";//本地服务
    public static final String PAY_SHOP_ORDER_DETAIL = "shop";//商城-订单详情
    public static final String PAY_SHOP_CONFIRM_ORDER = "shop_1";//商城-确认订单
    public static final String PAY_CHARGE_YX = "charge_yx";
    public static final String PAY_CHARGE_CAR_YX = "charge_car";
    public static final String PAY_HUODONG = "huodong";//活动支付
    public static final String PAY_FACE = "facepay";//面对面支付
    public static final String PAY_WORKORDER = "workorder_pay";//工单支付

    public static final String PAY_VIP = "vip";//VIP开通
}
