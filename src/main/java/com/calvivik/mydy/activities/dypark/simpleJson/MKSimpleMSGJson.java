/*
 * Holds the same four string fields as MKSimpleJson, read-only through getters but without a
 * toString.
 */
package com.calvivik.mydy.activities.dypark.simpleJson;

/**
 * 简单返回 {code, msg, message, data}
 */
public class MKSimpleMSGJson {
    private String code;
    private String msg;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
