/*
 * Static lookup tables, each filled once by a static initializer when the class loads. Callers
 * read them by key to turn stored codes into Chinese display labels or into other codes. A key
 * that is absent yields null from get.
 */
package com.telrelix.huiservers.constant;

import java.util.HashMap;
import java.util.Map;

public class Constant {


    public static Map<String, String> sendTypeMap = new HashMap<>();

    static {
        sendTypeMap.put("1", "小慧快送");
        sendTypeMap.put("2", "到店自提");
        sendTypeMap.put("3", "快递物流");
        sendTypeMap.put("4", "商家送货上门");
    }

    public static Map<String, String> payTypeMap = new HashMap<>();

    static {
        payTypeMap.put("alipay", "支付宝");
        payTypeMap.put("unionpay", "云闪付");
        payTypeMap.put("wxpay", "微信支付");
    }


    public static Map<String, String> scoreTypeMap = new HashMap<>();

    static {
        scoreTypeMap.put("0", "");
        scoreTypeMap.put("1", "非常差");
        scoreTypeMap.put("2", "较差");
        scoreTypeMap.put("3", "一般");
        scoreTypeMap.put("4", "满意");
        scoreTypeMap.put("5", "非常满意");
    }


    /**
     * This table maps a string code to another code rather than to a label, and its values are
     * digits held as strings.
     */
    public static Map<String, String> orderTypeMap = new HashMap<>();

    static {
        orderTypeMap.put("workorder_pay", "4");
        orderTypeMap.put("wuyeNew", "5");
        orderTypeMap.put("charge_yx", "3");
        orderTypeMap.put("charge_car", "8");
        orderTypeMap.put("cz_card", "9");
    }

    /**
     * The keys are Integer rather than String, so looking up the string "0" returns null. Only 0,
     * 1 and 2 are present.
     */
    public static Map<Integer, String> selectZwType = new HashMap<>();

    static {
        selectZwType.put(0, "ZD_ZJLB");
        selectZwType.put(1, "ZD_SFXZ");
        selectZwType.put(2, "ZD_SBLB");
    }

    public static Map<String, String> selectNoviceType = new HashMap<>();

    static {
        // Codes 1 and 2 share the same label, so a reverse lookup from label to code cannot tell
        // them apart.
        selectNoviceType.put("1", "开票中");
        selectNoviceType.put("2", "开票中");
        selectNoviceType.put("3", "开票完成");
        selectNoviceType.put("4", "已驳回");
        selectNoviceType.put("5", "已作废");
    }

}
