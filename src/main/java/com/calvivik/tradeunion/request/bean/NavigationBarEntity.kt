/*
 * Holds the layout and content settings of one navigation node as mutable properties, all nullable
 * and starting as null.
 */
package com.calvivik.tradeunion.request.bean

class NavigationBarEntity {
    var articleId: String? = null
    var articleType: String? = null
    var bannerAutoPlay: String? = null
    var bannerRatio: String? = null
    var bannerStyle: String? = null
    /**
     * Row, column and count values are stored as strings, so any arithmetic on them needs parsing
     * first.
     */
    var buttonColumnCount: String? = null
    var buttonRowCount: String? = null
    var defaultSelect: String? = null
    var describe: String? = null
    var extraId: String? = null
    /**
     * This is the only non-string property; it is typed Any, so its runtime type must be checked
     * or cast before reading it.
     */
    var extraJson: Any? = null
    var highRatio: String? = null
    var id: String? = null
    var moduleName: String? = null
    var nodeBannerHigh: String? = null
    var nodeBannerWidth: String? = null
    var nodeExpansion: String? = null
    var nodeName: String? = null
    var nodeType: String? = null
    var orderNumber: String? = null
    var parentId: String? = null
    var ratio: String? = null
    var showCount: String? = null
    var updateTime: String? = null
    var wideRatio: String? = null
    var nodePic: String? = null
}
