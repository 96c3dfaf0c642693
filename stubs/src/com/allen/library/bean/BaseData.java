// Stand-in for RxHttpUtils 2.x (com.allen.library), written from the app's calls.
package com.allen.library.bean;

/** The server's envelope: code 0 means success, msg explains a failure, data is the payload. */
public class BaseData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
