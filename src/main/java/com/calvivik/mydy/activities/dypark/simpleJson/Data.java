/*
 * Top-level payload bean that groups a TopBanner, a Square, a list of ArticleItemEntity records
 * and two string lists, each exposed through an unchecked getter and setter.
 */
package com.calvivik.mydy.activities.dypark.simpleJson;

import com.calvivik.mydy.entity.news.ArticleItemEntity;

import java.util.List;

public class Data {

    /**
     * Menu and child entries are held as raw strings, not typed objects, and all five fields start
     * null, so any getter can return null until its setter runs.
     */
    private List<String> menuList;
    private TopBanner topBanner;
    private Square square;
    private List<ArticleItemEntity> articles;
    private List<String> childList;

    public void setMenuList(List<String> menuList) {
        this.menuList = menuList;
    }

    public List<String> getMenuList() {
        return menuList;
    }

    public void setTopBanner(TopBanner topBanner) {
        this.topBanner = topBanner;
    }

    public TopBanner getTopBanner() {
        return topBanner;
    }

    public void setSquare(Square square) {
        this.square = square;
    }

    public Square getSquare() {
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
