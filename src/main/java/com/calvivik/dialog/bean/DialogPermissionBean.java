/*
 * Holds the display data for one permission entry: an icon resource id, a title, a description and
 * the permission string. It can be built empty and filled through setters, or built with all four
 * values at once, and toString prints every field.
 */
package com.calvivik.dialog.bean;

public class DialogPermissionBean {
    /**
     * Left at 0, and the three strings left null, when the no-argument constructor is used and no
     * setter is called.
     */
    private int iconRes;
    private String title;
    private String desc;
    private String permissionStr;

    public DialogPermissionBean() {
    }

    public DialogPermissionBean(int iconRes, String title, String desc,String permissionStr) {
        this.iconRes = iconRes;
        this.title = title;
        this.desc = desc;
        this.permissionStr=permissionStr;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPermissionStr() {
        return permissionStr;
    }

    public void setPermissionStr(String permissionStr) {
        this.permissionStr = permissionStr;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "DialogPermissionBean{" +
                "iconRes=" + iconRes +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", permissionStr='" + permissionStr + '\'' +
                '}';
    }
}
