/*
 * Bean describing a top banner, with three int settings for ratio, style and autoplay plus a list
 * of banner strings, each with a plain getter and setter.
 */
package com.calvivik.mydy.activities.dypark.simpleJson;

import java.util.List;

public class TopBanner {

    /**
     * Ratio, style and autoplay have no range checks, so any value, including zero or a negative,
     * is stored unchanged.
     */
    private int bannerRatio;
    private int bannerStyle;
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
}
