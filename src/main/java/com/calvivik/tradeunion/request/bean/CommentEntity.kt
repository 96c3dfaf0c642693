package com.calvivik.tradeunion.request.bean

/**
 * All fields are nullable strings, so a field missing from the response stays null instead of
 * failing.
 */
class CommentEntity {
    //评论ID
    var commentId: String? = null
    //头像
    var avatar: String? = null
    //人员ID
    var memberId: String? = null
    //评论时间
    var commentTime: String? = null
    //u评论附言
    var additionCount: String? = null
    //用户姓名
    var memberName: String? = null
    //评论内容
    var commentInfo: String? = null
    //会务名字
    var cname: String? = null
    //会务ID
    var cip: String? = null
}
