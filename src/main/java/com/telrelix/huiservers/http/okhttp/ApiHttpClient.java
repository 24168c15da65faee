/*
 * Holds the app's endpoint addresses as static strings, each built from a base address plus a path
 * when the class is initialized. The base and image addresses come from the huiservers.server
 * system property when it is set, otherwise from fixed hosts, and the H5 address from BuildConfig.
 * MyOkHttp reads TOKEN and TOKEN_SECRET from here and adds them to every request whenever they are
 * non-null.
 */
package com.telrelix.huiservers.http.okhttp;

import com.telrelix.huiservers.BuildConfig;
import com.telrelix.huiservers.Config;

/**
 * Server addresses. The system property huiservers.server (e.g. http://127.0.0.1:8080) points them all at
 * one server; without it the app's own hosts are used. TOKEN and TOKEN_SECRET are set at sign-in.
 */
public class ApiHttpClient {

    /**
     * Read once, during class initialization; setting the property afterwards changes none of the
     * addresses below.
     */
    private static final String SERVER = System.getProperty("huiservers.server");

    /**
     * Null until assigned; while null, MyOkHttp sends no token parameter at all.
     */
    public static String TOKEN;
    public static String TOKEN_SECRET;

    public static String BASE_URL = SERVER == null ? "https://commonapi.lifeservice.example/" : SERVER + "/";
    /**
     * Takes BASE_URL's value at initialization; reassigning BASE_URL later leaves API_URL and
     * every derived field below unchanged.
     */
    public static String API_URL = BASE_URL;
    public static String API_VERSION = "v1/";
    public static String IMG_URL = SERVER == null ? "https://" + Config.bucket + ".oss-cn-beijing.aliyuncs.com/" : SERVER + "/" + Config.bucket + "/";
    /**
     * Holds the same image base as IMG_URL, copied at initialization.
     */
    public static String YL_IMG_URL = IMG_URL;
    /** 政务/党建网关，实际接口由参数 url 指定 */
    public static String IS_ZW = BASE_URL + "zw/gateway";
    /** The app's own H5 pages (WebViewDefaultActivity). */
    public static String APP_H5 = SERVER == null ? BuildConfig.APP_H5 : SERVER + "/apph5/#/";

    /**
     * Shop, coupon, order and payment endpoints; each is BASE_URL plus a fixed path, concatenated
     * once.
     */
    public static String APP_HISTORY = BASE_URL + "app/history";
    public static String COUPON_HISTORY = BASE_URL + "coupon/history";
    public static String VIP_COUPON = BASE_URL + "vip/coupon";
    public static String MY_COUPON_LIST = BASE_URL + "shop/my_coupon_list";
    public static String SHOP_INDEX = BASE_URL + "shop/index";
    public static String SHOP_INDEX_MORE = BASE_URL + "shop/index_more";
    public static String pro_zy_list_cate = BASE_URL + "shop/pro_zy_list_cate";
    public static String SET_ORDER_AMOUNT = BASE_URL + "shop/set_order_amount";
    public static String GET_SHOP_ORDER_LIST = BASE_URL + "userCenter/shopping_order_list";
    public static String GET_SHOP_ORDER_DETAILS = BASE_URL + "userCenter/shopping_order_details";
    public static String CONFIRM_ORDER_PAYMENT = BASE_URL + "pay/confirm_order_payment";
    public static String PAY_TYPE = BASE_URL + "pay/pay_type";

    /**
     * Charging endpoints, all under the "charge/" path.
     */
    public static String CHARGE_INDEX = BASE_URL + "charge/index";
    public static String CHARGE_SITE = BASE_URL + "charge/site";
    public static String GET_YX_INFO = BASE_URL + "charge/yx_info";
    public static String SCAN_INDEX = BASE_URL + "charge/scan_index";
    public static String AGENT_SHOW = BASE_URL + "charge/agent_show";
    public static String CAR_INDEX = BASE_URL + "charge/car_index";
    public static String CAR_SITE = BASE_URL + "charge/car_site";
    public static String CAR_INFO = BASE_URL + "charge/car_info";
    public static String CAR_ORDER = BASE_URL + "charge/car_order";
    public static String CAR_ORDER_INFO = BASE_URL + "charge/car_order_info";
    public static String CAR_ORDER_LIST = BASE_URL + "charge/car_order_list";
    public static String CAR_ORDER_MESSAGE = BASE_URL + "charge/car_order_message";
    public static String YXCARAD = BASE_URL + "charge/yx_card_ad";
    public static String YXCARLIST = BASE_URL + "charge/yx_card_list";
    public static String YX_CARD_CREAT_ORDER = BASE_URL + "charge/yx_card_creat_order";
    public static String YXCARDUSER = BASE_URL + "charge/yx_card_user";
    public static String YXCARDUSERAMOUNT = BASE_URL + "charge/yx_card_user_amount";
    public static String YXCARDUSERLOG = BASE_URL + "charge/yx_card_user_log";
    /** E-bike charging orders (ChargeHistoryActivity); the code names no route for them. */
    public static String CHARGE_ORDER_LIST = BASE_URL + "charge/order_list";

    /**
     * Endpoints under "property/"; these and all other fields here are public and non-final, so
     * any code can reassign one.
     */
    public static String TOBEPAID_ORDER = BASE_URL + "property/tobepaid_order";
    public static String TOBEPAID_ORDER_DETAILS = BASE_URL + "property/tobepaid_order_details";
    public static String TOBEPAID_ORDER_DELETE = BASE_URL + "property/tobepaid_order_delete";
    public static String GET_ROOM_BILL = BASE_URL + "property/get_room_bill";
    public static String VISITORADD = BASE_URL + "property/visitor_add";

    /**
     * Renovation endpoints under "renovation/", followed by four under "jpush/".
     */
    public static String RENOVATION_INDEX = BASE_URL + "renovation/index";
    public static String RENOVATION_APPLY_LIST = BASE_URL + "renovation/apply_list";
    public static String RENOVATION_APPLY_DEATIL = BASE_URL + "renovation/apply_detail";
    public static String RENOVATION_COMMIT = BASE_URL + "renovation/commit";
    public static String RENOVATION_UPDATE = BASE_URL + "renovation/update";
    public static String RENOVATION_APPLY_ACCEPT = BASE_URL + "renovation/apply_accept";
    public static String RENOVATION_APPLY_ACCEPT_LIST = BASE_URL + "renovation/apply_accept_list";
    public static String RENOVATION_APPLY_ACCEPT_DETAIL = BASE_URL + "renovation/apply_accept_detail";
    public static String RENOVATION_GET_NOTICE = BASE_URL + "renovation/get_notice";
    public static String RENOVATION_GET_NOTICE_DETAIL = BASE_URL + "renovation/get_notice_detail";
    public static String RENOVATION_GET_NOTICE_READ = BASE_URL + "renovation/get_notice_read";
    public static String JPUSH_RENOVATION_APPLY = BASE_URL + "jpush/renovation_apply";
    public static String JPUSH_JIAOFANG_APPLY = BASE_URL + "jpush/jiaofang_apply";
    public static String JPUSH_JIEGOU_APPLY = BASE_URL + "jpush/jiegou_apply";
    public static String JPUSH_JUNGONG_APPLY = BASE_URL + "jpush/jungong_apply";

    /**
     * Endpoints under "pension/"; SBMMIT_WORK, the last field, uses the "workOrder/" path instead.
     */
    public static String PENSION_MSG_LIST = BASE_URL + "pension/msg_list";
    public static String PENSION_MSG_AUDIT = BASE_URL + "pension/msg_audit";
    public static String OLD_INVESTIGATION_QUESTION = BASE_URL + "pension/investigation_question";
    public static String OLD_INVESTIGATION_QUESTION_COMMIT = BASE_URL + "pension/investigation_question_commit";
    public static String GETPHL = BASE_URL + "pension/get_phl";
    public static String SETPHL = BASE_URL + "pension/set_phl";
    public static String SBMMIT_WORK = BASE_URL + "workOrder/submit_work";
}
