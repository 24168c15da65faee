/*
 * Holds int codes, each naming one web page type: a zone intro, activity rules, housing guides, a
 * privacy policy, agreements or recharge pages. All values are distinct.
 */
package com.telrelix.huiservers.ui.webview;

/**
 * 描述:顾客端常量类
 */

public class ConstantWebView {

    /**
     * Codes run 0, 1, then 3 through 13; no constant here takes the value 2.
     */
    public static final int CONSTANT_ZHUANQU = 0;//专区介绍
    public static final int CONSTANT_ZHUANQU_HUODONG=1;//活动规则
    public static final int CONSTANT_ZUFANG=3;//租房指南
    public static final int CONSTANT_SHOUFANG=4;//买房指南
    public static final int CONSTANT_JIAOFANG=5;//交房指南
    public static final int CONSTANT_YINGSI=6;//隐私政策

    public static final int CONSTANT_FUWU_XIEYI= 7;//汇服务服务用户协议
    public static final int CONSTANT_VIP_FUWU_XIEYI= 8;//会员服务协议

    public static final int CONSTANT_CAR_CHARGE = 9;//车位充值规则
    public static final int CONSTANT_CHARGE = 10;//余额充值页面
    public static final int CONSTANT_SDK = 11;//sdk充值
    public static final int CONSTANT_QXSQ = 12;//签信授权
    public static final int CONSTANT_ERTONG = 13;//儿童安全教育

}
