/*
 * Every field is a string, so count must be parsed before any arithmetic, and supportFlag is
 * compared as text.
 */
package com.calvivik.tradeunion.request.bean

/**
 * A message-board post; count is its number of likes and supportFlag "1" marks one the user liked.
 */
class MessageBoardEntity {
    var ghMessageBoardId: String? = null
    var content: String? = null
    var img: String? = null
    var phone: String? = null
    var createTime: String? = null
    var count: String? = null
    var supportFlag: String? = null
}
