/*
 * Reuses Tab3MenuItemEntity for each app, so the home top apps and the tab menu entries share one
 * shape; code and msg are plain strings.
 */
package com.calvivik.mydy.entity.services;

import com.calvivik.mydy.entity.tshtab3menu.Tab3MenuItemEntity;

import java.util.List;

/**
 * Reply of the home page's top apps (the user's own choice, or the default set).
 */
public class HomeTopServiceEntity {
    private String code;
    private String msg;
    private List<Tab3MenuItemEntity> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Tab3MenuItemEntity> getData() {
        return data;
    }
}
