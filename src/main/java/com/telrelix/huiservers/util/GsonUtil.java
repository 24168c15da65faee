package com.telrelix.huiservers.util;

import com.google.gson.Gson;

/** The one Gson the app parses and writes JSON with. */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
