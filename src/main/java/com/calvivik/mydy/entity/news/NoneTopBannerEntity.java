/*
 * Holds top banner settings as three int values and a list of banner strings, which are set and
 * read through plain accessors. Because the three settings are primitives, a freshly built
 * instance reads 0 for each of them, not null, so a stored 0 cannot be told apart from a value
 * that was never set.
 */
package com.calvivik.mydy.entity.news;

import java.util.List;

/**
 * top banner settings
 */
public class NoneTopBannerEntity {
    private int bannerRatio;
    private int bannerStyle;
    /**
     * bannerAutoPlay is an int, not a boolean, and this class puts no bound on it, so any int
     * value is kept.
     */
    private int bannerAutoPlay;
    private List<String> topBanners;

    public void setBannerRatio(int bannerRatio) {
        this.bannerRatio = bannerRatio;
    }

    public int getBannerRatio() {
        return bannerRatio;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public void setBannerAutoPlay(int bannerAutoPlay) {
        this.bannerAutoPlay = bannerAutoPlay;
    }

    public int getBannerAutoPlay() {
        return bannerAutoPlay;
    }

    public void setTopBanners(List<String> topBanners) {
        this.topBanners = topBanners;
    }

    public List<String> getTopBanners() {
        return topBanners;
    }

    /**
     * Prints under the label "TSH_NoneTopBanner"; the int fields always print as numbers, and a
     * null list prints as "null".
     */
    @Override
    public String toString() {
        return "TSH_NoneTopBanner{" +
                "bannerRatio=" + bannerRatio +
                ", bannerStyle=" + bannerStyle +
                ", bannerAutoPlay=" + bannerAutoPlay +
                ", topBanners=" + topBanners +
                '}';
    }
}
