/*
 * Serializes objects to JSON through one Gson instance built once and reused by every call.
 */
package com.calvivik.mydy.util;

import com.google.gson.Gson;

/**
 * Gson helper.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * 对象转 json 字符串
     */
    public static String createGsonString(Object object) {
        return GSON.toJson(object);
    }
}
