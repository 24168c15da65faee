/*
 * Payment type codes as string constants, compared by exact value to tell which kind of payment is
 * being made.
 */
package com.telrelix.huiservers.pay;

public class CanstantPay {
    public static final String PAY_VIP = "vip";//会员费支付
    /**
     * This differs from PAY_SHOP_ORDER_DETAIL only by the "_1" suffix, so a prefix test on "shop"
     * matches both.
     */
    public static final String PAY_SHOP_CONFIRM_ORDER = "shop_1";//订单，产生订单号的支付，下单支付
    public static final String PAY_SHOP_ORDER_DETAIL = "shop";//已存在的订单支付
    public static final String PAY_PROPERTY = "wuyeNew";//物业缴费
    public static final String PAY_WORKORDER="workorder_pay";//物业任务支付
    public static final String PAY_SERVICE="service_new_pay";//家政预约
    public static final String PAY_CHARGE_CAR_YX="charge_car";
    public static final String PAY_CHARGE_CARD="cz_card";//充电卡支付
    public static final String PAY_CHARGE_YX="charge_yx";//充电支付
    public static final String PAY_FACE="facepay";//人脸支付
    public static final String PAY_HUODONG="huodong";//活动支付
}
