/*
 * Describes one points-change record as a data class whose fields are all nullable strings
 * defaulting to null, so equals, hashCode and copy cover every field.
 */
package com.calvivik.tradeunion.request.bean

/**
 * Every parameter has a default, so the class can be built with no arguments. score is held as
 * text, so any sum needs parsing first.
 */
data class ScoreDetailBean (var scoreDetailId:String?=null,
                            /** 用户id */
                            var memberId:String?=null,
                            /** 工会用户id */
                            var ghMemberId:String?=null,
                            /** 用户类型 */
                            var memberType:String?=null,
                            /** 积分来源 */
                            var scoreSource:String?=null,
                            /** 数据ID */
                            var parentId:String?=null,
                            var parentName:String?=null,
                            /** 修改的积分 */
                            var score:String?=null,
                            var createTime:String?=null,
                            /** 签到日期 */
                            var signatureDate:String?=null,
                            /** 积分来源名字 */
                            var scoreSourceName:String?=null,
                            var jstvNewsId:String?=null
)
