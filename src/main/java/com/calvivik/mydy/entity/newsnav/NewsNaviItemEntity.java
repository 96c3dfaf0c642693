/*
 * Holds one navigation node as a flat set of text properties with paired getters and setters and
 * no other logic. Every field is a String that stays null until its setter runs. Numeric, flag,
 * time and JSON values therefore arrive and leave as raw text, and any parsing or defaulting is
 * left to the caller. No accessor validates, trims or links values to one another, so the object
 * keeps whatever was last stored.
 */
package com.calvivik.mydy.entity.newsnav;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every property null
 * and is filled field by field through the setters.
 */
public class NewsNaviItemEntity {

    private String nodeType;

    private String nodeName;

    /**
     * Kept as text: compared as strings, "10" sorts before "9", so parse it to a number before
     * ordering nodes by it.
     */
    private String orderNumber;

    private String id;

    /**
     * Nothing here checks that this value matches the id of another instance; any text, including
     * null, is accepted.
     */
    private String parentId;
    private String nodePic;
    private String articleId;
    private String articleType;
    private String describe;
    private String moduleName;
    /**
     * Stored as text rather than a boolean, so callers must agree on which string means selected;
     * the class does not interpret it.
     */
    private String defaultSelect;
    /**
     * Stored unparsed, so the class neither enforces a time format nor compares update times.
     */
    private String updateTime;

    private String nodeExpansion;
    /**
     * The width and height ratio values are two independent strings. No ratio is computed from
     * them here, and the separate ratio and bannerRatio fields below are not kept consistent with
     * them.
     */
    private String wideRatio;
    private String highRatio;
    private String nodeBannerHigh;
    private String bannerStyle;

    private String extraId;
    /**
     * Held as an unparsed string, so reading fields out of it needs a JSON parser on the caller's
     * side, and a malformed value only shows up at that point.
     */
    private String extraJson;

    /**
     * The counts are also held as text, so a layout that reads them must parse them and decide how
     * to handle null or non-numeric values.
     */
    private String buttonRowCount;
    private String buttonColumnCount;
    private String bannerAutoPlay;
    private String nodeBannerWidth;
    private String ratio;
    private String bannerRatio;
    private String showCount;

    private String coverUrl;

    /**
     * Each setter overwrites its field directly, including with null or an empty string, and each
     * getter returns the stored reference unchanged.
     */
    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setNodePic(String nodePic) {
        this.nodePic = nodePic;
    }

    public String getNodePic() {
        return nodePic;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setDefaultSelect(String defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public String getDefaultSelect() {
        return defaultSelect;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setNodeExpansion(String nodeExpansion) {
        this.nodeExpansion = nodeExpansion;
    }

    public String getNodeExpansion() {
        return nodeExpansion;
    }

    public void setWideRatio(String wideRatio) {
        this.wideRatio = wideRatio;
    }

    public String getWideRatio() {
        return wideRatio;
    }

    public void setHighRatio(String highRatio) {
        this.highRatio = highRatio;
    }

    public String getHighRatio() {
        return highRatio;
    }

    public void setNodeBannerHigh(String nodeBannerHigh) {
        this.nodeBannerHigh = nodeBannerHigh;
    }

    public String getNodeBannerHigh() {
        return nodeBannerHigh;
    }

    public void setBannerStyle(String bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public String getBannerStyle() {
        return bannerStyle;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public String getExtraId() {
        return extraId;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setButtonRowCount(String buttonRowCount) {
        this.buttonRowCount = buttonRowCount;
    }

    public String getButtonRowCount() {
        return buttonRowCount;
    }

    public void setButtonColumnCount(String buttonColumnCount) {
        this.buttonColumnCount = buttonColumnCount;
    }

    public String getButtonColumnCount() {
        return buttonColumnCount;
    }

    public void setBannerAutoPlay(String bannerAutoPlay) {
        this.bannerAutoPlay = bannerAutoPlay;
    }

    public String getBannerAutoPlay() {
        return bannerAutoPlay;
    }

    public void setNodeBannerWidth(String nodeBannerWidth) {
        this.nodeBannerWidth = nodeBannerWidth;
    }

    public String getNodeBannerWidth() {
        return nodeBannerWidth;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getRatio() {
        return ratio;
    }

    public void setBannerRatio(String bannerRatio) {
        this.bannerRatio = bannerRatio;
    }

    public String getBannerRatio() {
        return bannerRatio;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    public String getShowCount() {
        return showCount;
    }
}
