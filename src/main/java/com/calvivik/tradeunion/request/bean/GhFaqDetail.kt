/*
 * Holds one record of eight nullable, mutable strings, and as a data class gets equality, hashing,
 * copy and toString over all eight.
 */
package com.calvivik.tradeunion.request.bean

data class GhFaqDetail(
        var ghFaqId: String? = null,

        var ghFaqTitle: String? = null,

        var ghFaqProfile: String? = null,

        var ghFaqContent: String? = null,

        var createTime: String? = null,

        var updateTime: String? = null,

        var sort: String? = null,

        var linkUrl: String? = null
)
