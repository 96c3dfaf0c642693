/*
 * Read-only holder of a reply's code, msg and data as strings; a field that is never set stays
 * null.
 */
package com.calvivik.mydy.activities.dypark.simpleJson;

/**
 * 简单返回 {code, msg}
 */
public class MKSimple_codeMsg_Json {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
