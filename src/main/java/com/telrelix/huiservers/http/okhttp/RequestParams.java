package com.telrelix.huiservers.http.okhttp;

import java.util.HashMap;

/**
 * Collects string body key/value pairs in a HashMap; a repeated key overwrites the earlier value,
 * and getParams returns the live map itself.
 */
public class RequestParams {
    private HashMap<String, String> params = new HashMap<>();

    /**
     * 往请求体中添加键值对
     * @param key
     * @param value
     */
    public void addBodyParameter(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
