/*
 * Ordered string map that MKRequest turns into query parameters, form fields or headers, in put
 * order.
 */
package com.calvivik.mydy.request.http.httpRequest.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, kept in the order they were put.
 */
public class MKParams {
    private final Map<String, String> urlParams = new LinkedHashMap<>();

    /**
     * Null keys are dropped and null values become empty strings.
     */
    public void put(String key, String value) {
        if (key != null) {
            urlParams.put(key, value == null ? "" : value);
        }
    }

    Map<String, String> getUrlParams() {
        return urlParams;
    }
}
