/*
 * Same code, msg and ServiceItemEntity list shape as ServicesDataEntity, but not Serializable, so
 * it cannot be passed whole through Java serialization.
 */
package com.calvivik.mydy.entity.services;

import java.util.List;

/**
 * Reply of the app search: the apps whose name matches.
 */
public class TSHSearchMenuEntity {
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
