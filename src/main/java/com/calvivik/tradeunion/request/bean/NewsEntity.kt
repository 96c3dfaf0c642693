/*
 * Holds one news item's fields as mutable, mostly nullable strings, plus two selection flags that
 * start false. The class is Serializable, so Java serialization also needs any non-null extraJson
 * value to be serializable.
 */
package com.calvivik.tradeunion.request.bean

import com.calvivik.tradeunion.common.CommonApi
import java.io.Serializable
import java.text.SimpleDateFormat

class NewsEntity : Serializable {

    var title:String?=null

    var summary:String?=null

    var globalId:String?=null

    /**
     * 显示格式
     */
    var showType:String?=null

    /**
     * 外部id
     */
    var extraId:String?=null

    var recordTime:String?=null

    var href:String?=null

    /**
     * 频道id
     */
    var channelId:String?=null

    /**
     * Stored as raw text, while getPublishTimeStr gives the formatted form.
     */
    var publishTime:String?=null

    /**
     * 附属
     */
    var footer:String?=null

    var extraJson:ExtraJson?=null

    /**
     * 点赞数
     */
    var likeCount:String?=null

    /**
     * 评论数
     */
    var commentCount:String?=null

    var allowComment:String?=null

    var articleType:String?=null
    /**
     * 浏览数
     */
    var viewCount:String?=null

    /**
     * 许可点赞
     */
    var allowLike:String?=null

    /**
     * 文章来源
     */
    var articleFrom:String?=null

    /**
     * 排序字段
     */
    var orderIndex:String?=null

    /**
     * 封面列表
     */
    var thumbnailsJson:List<String>?=null

    /**
     * 是否置顶
     */
    var isTop:String?=null

    /**
     * 选择的标志
     */
    var checkedFlag=false
    /**
     * 是否显示选择框
     */
    var showCheckBox=false

    /**
     * 父id
     */
    var parentId:String?=null

    var clickType:String?=null

    var publisher:String?=null

    var viewType:String?=null

    /**
     * Builds a new pattern object on every call instead of sharing one. It passes publishTime
     * unchanged, even when null, to CommonApi.changeTimeCount.
     */
    fun getPublishTimeStr(): String? {
        return CommonApi.changeTimeCount(publishTime, SimpleDateFormat("yyyy-MM-dd HH:mm"))
    }
}
