/*
 * Converts objects to and from JSON text with a single Gson instance shared by all callers.
 * fromJson takes the target class because Gson cannot infer it from the text.
 */
package com.valriro.library.json;

import com.google.gson.Gson;

/**
 * JSON through one shared Gson; fields map by their Java names.
 */
public final class JsonHelper {

    /**
     * Gson instances are thread-safe, so one is reused rather than built per call.
     */
    private static final Gson gson = new Gson();

    private JsonHelper() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
