/*
 * Posts the caller's parameter map to the server's message-read endpoint and returns nothing to
 * the caller. A success reply is only passed through JsonUtil's isSuccess check, whose result is
 * discarded, and a failure is ignored.
 */
package com.telrelix.huiservers.ui.index.message;

import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class MessagePresenter {


    public void MessageRedCancel(HashMap<String, String> map) {

        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "propertyMessage/messagea_read", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                JsonUtil.getInstance().isSuccess(jsonObject);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
}
