/*
 * Holds the data for one menu entry: an id, an image resource, a tip count and text, a name, a
 * code and a flag, each with a getter and setter. MKMenuTab5Adapter reads the name and image
 * resource of each bean to build its rows.
 */
package com.calvivik.mydy.activities.menu;

public class MKMenuBean {


    /**
     * Leaves menuCode unset, so getMenuCode returns null until setMenuCode is called.
     */
    public MKMenuBean(int menuId, int menuImgRes, int tipNumber, String menuName,String menuTip, boolean extendFlag) {
        this.menuId = menuId;
        this.menuImgRes = menuImgRes;
        this.tipNumber = tipNumber;
        this.menuName = menuName;
        this.menuTip = menuTip;
        this.extendFlag = extendFlag;
    }

    /**
     * Same as the shorter constructor, but also sets menuCode.
     */
    public MKMenuBean(int menuId, int menuImgRes, int tipNumber, String menuName,String menuTip, String menuCode, boolean extendFlag) {
        this.menuId = menuId;
        this.menuImgRes = menuImgRes;
        this.tipNumber = tipNumber;
        this.menuName = menuName;
        this.menuTip = menuTip;
        this.menuCode = menuCode;
        this.extendFlag = extendFlag;
    }

    private int menuId;
    /**
     * Read as an Android drawable resource ID: MKMenuTab5Adapter passes it straight to
     * ImageView.setImageResource.
     */
    private int menuImgRes;
    private int tipNumber;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuTip() {
        return menuTip;
    }

    public void setMenuTip(String menuTip) {
        this.menuTip = menuTip;
    }

    private String menuName;

    private boolean extendFlag;
    private String menuTip;
    private String menuCode;

    public boolean isExtendFlag() {
        return extendFlag;
    }

    public void setExtendFlag(boolean extendFlag) {
        this.extendFlag = extendFlag;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getMenuImgRes() {
        return menuImgRes;
    }

    public void setMenuImgRes(int menuImgRes) {
        this.menuImgRes = menuImgRes;
    }

    public int getTipNumber() {
        return tipNumber;
    }

    public void setTipNumber(int tipNumber) {
        this.tipNumber = tipNumber;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }


}
