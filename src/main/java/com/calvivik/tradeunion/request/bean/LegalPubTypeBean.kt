/*
 * Holds one legal publicity type node as nullable strings.
 */
package com.calvivik.tradeunion.request.bean

/**
 * Null defaults allow a no-argument constructor.
 */
data class LegalPubTypeBean(
        var ghLegalPublicityTypeId: String? = null,
        var legalPublicityTypeName: String? = null,
        var parentId: String? = null,
        var nodeType: String? = null,
        var profile: String? = null
)
