/*
 * Generic reply envelope whose fields are set only through the constructor and are read through
 * getters, with no setters.
 */
package com.calvivik.mydy.entity;

import java.io.Serializable;

/**
 * 接口返回的通用结构 {code, msg, data}，code 为 "0" 时表示成功
 */
public class BaseEntity<T> implements Serializable {
    private String code;
    private String msg;
    /**
     * Serializing the envelope also writes data, so it throws NotSerializableException unless the
     * runtime data object is Serializable too.
     */
    private T data;

    public BaseEntity(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
