/*
 * App list reply of code, msg and ServiceItemEntity items; passing it whole through Java
 * serialization also needs ServiceItemEntity to be serializable.
 */
package com.calvivik.mydy.entity.services;

import java.io.Serializable;
import java.util.List;

/**
 * 应用列表 {code, msg, data: [应用]}
 */
public class ServicesDataEntity implements Serializable {
    private String code;
    private String msg;
    private List<ServiceItemEntity> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ServiceItemEntity> getData() {
        return data;
    }
}
