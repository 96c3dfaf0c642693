/*
 * Bean holding one menu's name, id, sort key and URL, all as Strings with paired getters and
 * setters and no validation.
 */
package com.calvivik.mydy.activities.dypark.simpleJson;

public class Menus {

    private String menuName;
    private String jstvMenuId;
    /**
     * sortId is a String, so comparing it directly orders by text rather than by number; for
     * example "10" sorts before "9" unless it is parsed first.
     */
    private String sortId;
    private String menuUrl;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getJstvMenuId() {
        return jstvMenuId;
    }

    public void setJstvMenuId(String jstvMenuId) {
        this.jstvMenuId = jstvMenuId;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }
}
