package com.calvivik.tradeunion.request.bean

/**
 * One complaint type offered for a news item.
 */
class ComplaintEntity {
    var complaintId: String = ""
    var complaintInfo: String? = null
}
