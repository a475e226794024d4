package com.pribevel.gson;

import com.google.gson.Gson;

/**
 * One shared Gson; Gson instances are thread-safe.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
