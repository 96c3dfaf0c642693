/*
 * code, msg and one ServiceLineEntity per category; data stays null when never set, so check it
 * before iterating.
 */
package com.calvivik.mydy.entity.services;

import java.util.List;

/**
 * Reply of the app catalogue: one line per category.
 */
public class ServiceLineDataEntity {
    private String code;
    private String msg;
    private List<ServiceLineEntity> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ServiceLineEntity> getData() {
        return data;
    }
}
