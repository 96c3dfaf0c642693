/*
 * Reply with a code, a message and a plain list of keyword strings; it has only getters and,
 * unlike BaseEntity, is not Serializable.
 */
package com.calvivik.mydy.entity;

import java.util.List;

/**
 * Reply of the hot search keywords.
 */
public class SearchEntity {
    private String code;
    private String msg;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
