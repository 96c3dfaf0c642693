/*
 * Bundles an int and three Strings, filled either by the four-argument constructor or by setters
 * after the no-argument one; toString prints all four.
 */
package com.calvivik.mydy.entity;

public class DialogPermissionEntity {

    private int iconRes;
    private String title;
    private String desc;
    private String permissionStr;

    /**
     * Leaves iconRes at 0 and every String null until the setters run.
     */
    public DialogPermissionEntity() {
    }


    public DialogPermissionEntity(int iconRes, String title, String desc, String permissionStr) {
        this.iconRes = iconRes;
        this.title = title;
        this.desc = desc;
        this.permissionStr = permissionStr;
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
        // The label reads DialogPermissionBean rather than the class name, and the String fields
        // are single-quoted, so a null prints as 'null'.
        return "DialogPermissionBean{" +
                "iconRes=" + iconRes +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", permissionStr='" + permissionStr + '\'' +
                '}';
    }
}
