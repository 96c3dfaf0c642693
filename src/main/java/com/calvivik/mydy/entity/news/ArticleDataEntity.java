/*
 * Groups the parts of one page of news data: two string lists, a top banner settings object, a
 * square block object and a list of ArticleItemEntity items. Each setter stores the reference it
 * is given, and each getter hands that same reference back, so changes made to a returned list
 * show in this object too.
 */
package com.calvivik.mydy.entity.news;

import java.util.List;

/**
 * Unlike ArticleItemEntity, this class does not implement Serializable, and neither do the
 * NoneTopBannerEntity and NoneSquareEntity types it holds.
 */
public class ArticleDataEntity {
    private List<String> menuList;
    private NoneTopBannerEntity topBanner;
    private NoneSquareEntity square;
    /**
     * Stays null until setArticles is called, so readers of getArticles must allow for a null list
     * as well as an empty one.
     */
    private List<ArticleItemEntity> articles;
    private List<String> childList;

    public void setMenuList(List<String> menuList) {
        this.menuList = menuList;
    }

    public List<String> getMenuList() {
        return menuList;
    }

    public void setTopBanner(NoneTopBannerEntity topBanner) {
        this.topBanner = topBanner;
    }

    public NoneTopBannerEntity getTopBanner() {
        return topBanner;
    }

    public void setSquare(NoneSquareEntity square) {
        this.square = square;
    }

    public NoneSquareEntity getSquare() {
        return square;
    }

    public void setArticles(List<ArticleItemEntity> articles) {
        this.articles = articles;
    }

    public List<ArticleItemEntity> getArticles() {
        return articles;
    }

    public void setChildList(List<String> childList) {
        this.childList = childList;
    }

    public List<String> getChildList() {
        return childList;
    }
}
