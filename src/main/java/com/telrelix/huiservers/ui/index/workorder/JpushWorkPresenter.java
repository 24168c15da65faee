package com.telrelix.huiservers.ui.index.workorder;

import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.utils.json.JsonUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Push trigger of the work orders, as JpushRenoPresenter: tells the server that a work order was sent to the
 * property management so that it notifies them. Fire-and-forget.
 */
public class JpushWorkPresenter {

    public void setToManage(HashMap<String, String> params) {
        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "jpush/work_to_manage", params, new JsonResponseHandler() {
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
