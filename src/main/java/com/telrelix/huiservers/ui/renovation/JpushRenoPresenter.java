/*
 * Sends push-notification requests for renovation steps. Each method POSTs the caller's params to
 * its own endpoint and returns right away, without waiting for the result. A successful response
 * is passed to JsonUtil's isSuccess, and a failure is dropped, so callers get no feedback.
 */
package com.telrelix.huiservers.ui.renovation;

import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

//消息推送
public class JpushRenoPresenter {

    //装修申请消息推送
    public void jpushReno(HashMap<String, String> params) {
        // The params map belongs to the caller and is sent as given, without checks or added
        // fields.
        MyOkHttp.get().post(ApiHttpClient.JPUSH_RENOVATION_APPLY, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The value isSuccess returns is not used here.
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });

    }

    //交房验收消息推送
    public void jpushJiaoFang(HashMap<String, String> params) {
        MyOkHttp.get().post(ApiHttpClient.JPUSH_JIAOFANG_APPLY, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });

    }

    //结构验收消息推送
    public void jpushJiegou(HashMap<String, String> params) {
        // CommitJieGou_jungongActivity calls this after a structural submit, passing company_id,
        // community_id, room_id and jiegou_id taken from the apply response.
        MyOkHttp.get().post(ApiHttpClient.JPUSH_JIEGOU_APPLY, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });

    }

    //竣工验收消息推送
    public void jpushJungong(HashMap<String, String> params) {
        // Called after a completion submit with the same ids as the structural push, except that
        // jungong_id takes the place of jiegou_id.
        MyOkHttp.get().post(ApiHttpClient.JPUSH_JUNGONG_APPLY, params, new JsonResponseHandler() {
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
