/*
 * Holds one notice's title, content, time, links, type and read status as nullable strings, and is
 * Serializable so it can be serialized whole.
 */
package com.calvivik.tradeunion.request.bean

import java.io.Serializable

class GhMessageInfoEntity:Serializable {
    var ghGroupIds:String? = null
    var ghMemberId:String? = null
    var ghNoticeContent:String? = null
    var ghNoticeId:String? = null
    var ghNoticeTime:String? = null
    var ghNoticeTitle:String? = null
    var ghNoticeUrl:String? = null
    var iconUrl:String? = null
    var noticeType:String? = null
    var noticeTypeName:String? = null
    var readStatus:String? = null
}
