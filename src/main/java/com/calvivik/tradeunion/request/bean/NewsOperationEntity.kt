package com.calvivik.tradeunion.request.bean

/**
 * 类描述：评论 点赞 收藏实体
 */
class NewsOperationEntity{
    /**
     * 收藏标志
     */
    var collectionFlag:String?=null

    /**
     * 点赞标志
     */
    var supportFlag:String?=null

    /**
     * 评论列表
     */
    var comments:List<CommentEntity>?=null

}
