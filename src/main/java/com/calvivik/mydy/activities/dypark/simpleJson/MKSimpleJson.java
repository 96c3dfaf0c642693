/*
 * Holds a parking reply's code, message, msg and data as strings, with getters only. toString
 * prints all four for logs, and MKVerifyPSW treats code "0" as success.
 */
package com.calvivik.mydy.activities.dypark.simpleJson;

/**
 * 停车接口的简单返回 {code, message, msg, data}
 */
public class MKSimpleJson {
    private String code;
    private String message;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MKSimpleJson{" + "code=" + code + ", "
                + "message=" + message + ", "
                + "msg=" + msg + ", "
                + "data=" + data + "}";
    }
}
