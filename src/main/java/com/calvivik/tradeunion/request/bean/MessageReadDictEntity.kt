/*
 * Holds one dictionary entry plus its unread count, all as nullable strings.
 */
package com.calvivik.tradeunion.request.bean

class MessageReadDictEntity {
    var dictCode: String? = null
    var dictLabel: String? = null
    var dictSort: String? = null  //排序
    var dictType: String? = null
    var dictValue: String? = null
    var unreadCount: String? = null  //未读数量
}
