/*
 * Menu reply carrying a status code, a message and the menu items; Serializable, so the whole
 * reply can be passed or stored through Java serialization.
 */
package com.calvivik.mydy.entity.basemenu;

import java.io.Serializable;
import java.util.List;

/**
 * 首页菜单配置 {code, msg, data: [菜单]}
 */
public class BaseMenuEntity implements Serializable {
    private String code;
    private String msg;
    private List<BaseMenuItemEntity> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BaseMenuItemEntity> getData() {
        return data;
    }
}
