/*
 * Each method forwards its arguments to the libraryservice JsonUtil singleton. So an answer
 * succeeds only when its "status" is 1, and an answer whose msg is missing, empty or "null" gives
 * defaultMsg.
 */
package com.telrelix.huiservers.utils.json;

import org.json.JSONObject;

/** The app's name for com.telrelix.libraryservice.utils.json.JsonUtil. */
public class JsonUtil {

    private static final JsonUtil instance = new JsonUtil();

    public static JsonUtil getInstance() {
        return instance;
    }

    public boolean isSuccess(JSONObject response) {
        return com.telrelix.libraryservice.utils.json.JsonUtil.getInstance().isSuccess(response);
    }

    public String getMsgFromResponse(JSONObject response, String defaultMsg) {
        return com.telrelix.libraryservice.utils.json.JsonUtil.getInstance().getMsgFromResponse(response, defaultMsg);
    }
}
