/*
 * Gson fills complaintInfo from either key. If both appear in one object, the last one read wins.
 */
package com.calvivik.tradeunion.request.bean

import com.google.gson.annotations.SerializedName

/**
 * One complaint type offered for a news item. The portal's complaint types (shared with the app's
 * own news pages) name the text complaintName.
 */
class ComplaintEntity {
    var complaintId: String = ""
    @SerializedName(value = "complaintInfo", alternate = ["complaintName"])
    var complaintInfo: String? = null
}
