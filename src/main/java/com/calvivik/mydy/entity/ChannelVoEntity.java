/*
 * Carries one node's settings as plain mutable fields, each reachable through a getter and setter
 * pair that stores or returns the value as is. No method here reads one field to derive another,
 * so there is no call order to keep. An instance built with the implicit no-argument constructor
 * starts with every int and the long at 0 and every String at null until its setter runs.
 */
package com.calvivik.mydy.entity;

/**
 * Declares no constructor, so only the implicit no-argument one exists, and it does not implement
 * Serializable, unlike several other entities in this package.
 */
public class ChannelVoEntity  {

    /**
     * Both parentId and id are ints, and an unset int reads as 0, so a value of 0 here cannot be
     * told apart from one that was never set.
     */
    private int parentId;
    private int articleType;
    private String nodePic;
    private String describe;
    private int id;
    private String moduleName;
    private int defaultSelect;
    private String extraId;
    /**
     * Kept as an unparsed String; nothing in this class reads or checks its contents, so
     * getExtraJson returns exactly what setExtraJson last stored.
     */
    private String extraJson;
    private int orderNumber;
    private int nodeExpansion;
    /**
     * Held as an int, so a fractional ratio cannot be stored; the same holds for highRatio,
     * bannerRatio and wideRatio.
     */
    private int ratio;
    private int articleId;
    private String nodeName;
    private int nodeType;
    /**
     * The only long field, so it can hold values beyond int range; no unit or conversion is
     * applied when it is stored or read.
     */
    private long updateTime;

    private int highRatio;
    private int bannerStyle;
    private int buttonRowCount;
    private int buttonColumnCount;
    /**
     * An int rather than a boolean, with no range enforced, so any int value is accepted.
     */
    private int bannerAutoPlay;
    private int nodeBannerWidth;
    private int bannerRatio;
    private int showCount;

    private int nodeBannerHigh;
    private int wideRatio;


    public int getNodeType() {
        return nodeType;
    }

    /**
     * Like every setter in this class, it assigns without validation or clamping, so negative or
     * out-of-range values are kept as given.
     */
    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }


    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getNodePic() {
        return nodePic;
    }

    public void setNodePic(String nodePic) {
        this.nodePic = nodePic;
    }


    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }


    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(int defaultSelect) {
        this.defaultSelect = defaultSelect;
    }


    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getNodeExpansion() {
        return nodeExpansion;
    }

    public void setNodeExpansion(int nodeExpansion) {
        this.nodeExpansion = nodeExpansion;
    }

    public int getWideRatio() {
        return wideRatio;
    }

    public void setWideRatio(int wideRatio) {
        this.wideRatio = wideRatio;
    }

    public int getHighRatio() {
        return highRatio;
    }

    public void setHighRatio(int highRatio) {
        this.highRatio = highRatio;
    }

    public int getNodeBannerHigh() {
        return nodeBannerHigh;
    }

    public void setNodeBannerHigh(int nodeBannerHigh) {
        this.nodeBannerHigh = nodeBannerHigh;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public String getExtraId() {
        return extraId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }


    public int getButtonRowCount() {
        return buttonRowCount;
    }

    public void setButtonRowCount(int buttonRowCount) {
        this.buttonRowCount = buttonRowCount;
    }

    public int getButtonColumnCount() {
        return buttonColumnCount;
    }

    public void setButtonColumnCount(int buttonColumnCount) {
        this.buttonColumnCount = buttonColumnCount;
    }

    public int getBannerAutoPlay() {
        return bannerAutoPlay;
    }

    public void setBannerAutoPlay(int bannerAutoPlay) {
        this.bannerAutoPlay = bannerAutoPlay;
    }

    public int getNodeBannerWidth() {
        return nodeBannerWidth;
    }

    public void setNodeBannerWidth(int nodeBannerWidth) {
        this.nodeBannerWidth = nodeBannerWidth;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getBannerRatio() {
        return bannerRatio;
    }

    public void setBannerRatio(int bannerRatio) {
        this.bannerRatio = bannerRatio;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }


}
