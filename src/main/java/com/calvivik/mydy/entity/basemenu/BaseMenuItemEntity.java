/*
 * Holds four String fields with getters and setters that store values unchanged, and prints them
 * through toString; it is Serializable with only the implicit constructor.
 */
package com.calvivik.mydy.entity.basemenu;

import java.io.Serializable;

public class BaseMenuItemEntity implements Serializable {

    private String menuName;
    private String jstvMenuId;
    /**
     * sortId is a String, so comparing it as text would put "10" before "9".
     */
    private String sortId;
    private String menuUrl;

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    /**
     * @param menuName 所设置的menuName
     */
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * @return 获取到的menuName
     */
    public String getMenuName() {
        return this.menuName;
    }

    /**
     * @param jstvMenuId 所设置的jstvMenuId
     */
    public void setJstvMenuId(String jstvMenuId) {
        this.jstvMenuId = jstvMenuId;
    }

    /**
     * @return 获取到的jstvMenuId
     */
    public String getJstvMenuId() {
        return this.jstvMenuId;
    }

    /**
     * @param sortId 所设置的sortId
     */
    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    /**
     * @return 获取到的sortId
     */
    public String getSortId() {
        return this.sortId;
    }

    @Override
    public String toString() {
        // The printed label is TSHBaseMenu rather than the class name; each field is
        // single-quoted, so a null shows as 'null'.
        return "TSHBaseMenu{" +
                "menuName='" + menuName + '\'' +
                ", jstvMenuId='" + jstvMenuId + '\'' +
                ", sortId='" + sortId + '\'' +
                ", menuUrl='" + menuUrl + '\'' +
                '}';
    }
}
