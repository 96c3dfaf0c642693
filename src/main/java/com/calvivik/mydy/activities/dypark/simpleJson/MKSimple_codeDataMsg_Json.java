/*
 * Read-only holder of a reply's code, data and msg as strings; unlike MKSimpleJson, it has no
 * message field.
 */
package com.calvivik.mydy.activities.dypark.simpleJson;

/**
 * 简单返回 {code, data, msg}
 */
public class MKSimple_codeDataMsg_Json {
    private String code;
    private String data;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
