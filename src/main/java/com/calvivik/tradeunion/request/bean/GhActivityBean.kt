/*
 * Holds one activity record as a mutable data class. Every property is nullable and defaults to
 * null, so an instance can be created empty and then filled in one field at a time.
 */
package com.calvivik.tradeunion.request.bean

/**
 * Flags, counts, prices and times are all kept as raw strings, with no parsing or checks here, so
 * callers must convert them. Only activityImgList is a list. The generated equals, hashCode and
 * copy cover every property.
 */
data class GhActivityBean(
    var ghActivityId:String ?= null,
    var ghActivityName:String ?= null,
    var ghActivityClassId:String ?= null,
    var ghActivityClassName:String ?= null,
    var activityStartTime:String ?= null,
    var activitySimpleDesc:String ?= null,
    var activityImg:String ?= null,
    var activityImgList:List<String>?= null,
    var activityType:String ?= null,
    var activityUrl:String ?= null,
    var applyIns:String ?= null,
    var applySuccessIns:String ?= null,
    var activityDesc:String ?= null,
    var timeLimitFlag:String ?= null,
    var applyStartTime:String ?= null,
    var applyEndTime:String ?= null,
    var peopleLimitFlag:String ?= null,
    var applyMaxNumber:String ?= null,
    var applyPrice:String ?= null,
    var userApplyMaxNumber:String ?= null,
    var everyUserApplyNumber:String ?= null,
    var allowEditInfoFlag:String ?= null,
    var applyAgeLimitFlag:String ?= null,
    var applyAgeLimit:String ?= null,
    var isHot:String ?= null,
    var payConfigId:String ?= null,
    var channelCode:String ?= null,
    var createTime:String ?= null,
    var updateTime:String ?= null,
    var activityApplyStatus:String ?= null,
    var pageView:String ?= null
)
