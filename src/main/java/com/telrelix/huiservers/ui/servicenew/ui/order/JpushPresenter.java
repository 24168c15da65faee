package com.telrelix.huiservers.ui.servicenew.ui.order;

import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.utils.json.JsonUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Push trigger of the service orders, as JpushRenoPresenter: tells the server that an order was paid so that
 * it notifies the merchant. Fire-and-forget.
 */
public class JpushPresenter {

    public void paySuccessJpush(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "jpush/service_pay_success", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
}
