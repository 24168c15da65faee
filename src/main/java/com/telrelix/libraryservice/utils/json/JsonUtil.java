package com.telrelix.libraryservice.utils.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/** Reads the server's JSON answers: {"status":1 for success,"msg":text,"data":...}. */
public class JsonUtil {

    private static final JsonUtil instance = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return instance;
    }

    public boolean isSuccess(JSONObject response) {
        return response != null && response.optInt("status") == 1;
    }

    /** The answer's msg, or defaultMsg when it has none. */
    public String getMsgFromResponse(JSONObject response, String defaultMsg) {
        String msg = response == null ? "" : response.optString("msg");
        return msg.isEmpty() || "null".equals(msg) ? defaultMsg : msg;
    }

    /** The answer's data as an object of the class, or null. */
    public Object parseJsonFromResponse(JSONObject response, Class<?> clazz) {
        Object data = response == null ? null : response.opt("data");
        return data == null || data == JSONObject.NULL ? null : gson.fromJson(data.toString(), clazz);
    }

    /** The array under name as a list of the class, or null. */
    public <T> List<T> getDataArrayByName(JSONObject response, String name, Class<T> clazz) {
        Object array = response == null ? null : response.opt(name);
        return array == null || array == JSONObject.NULL ? null
                : gson.<List<T>>fromJson(array.toString(), TypeToken.getParameterized(List.class, clazz).getType());
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
