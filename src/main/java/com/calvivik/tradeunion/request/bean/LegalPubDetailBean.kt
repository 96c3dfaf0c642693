/*
 * Holds one legal publicity item's fields, all as nullable strings.
 */
package com.calvivik.tradeunion.request.bean

/**
 * All parameters default to null, allowing construction with no arguments.
 */
data class LegalPubDetailBean(
        var ghLegalPublicityId: String? = null,
        var ghLegalPublicityTypeId: String? = null,
        var legalPublicityTitle: String? = null,
        var legalPublicityContent: String? = null,
        var sort: String? = null,
        var createTime: String? = null,
        var updateTime: String? = null,
        var linkUrl: String? = null
)
