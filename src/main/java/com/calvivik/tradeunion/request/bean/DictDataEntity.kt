/*
 * Groups dictionary option lists by category, one nullable list of NormalDictEntity per field,
 * such as sex or house type. A category that is never set stays null, so readers must check for
 * null and not only for an empty list.
 */
package com.calvivik.tradeunion.request.bean

class DictDataEntity {

    var sex: List<NormalDictEntity>? = null//性别
    var nationality: List<NormalDictEntity>? = null//民族
    var politicalStatus: List<NormalDictEntity>? = null//政治面貌
    var maritalStatus: List<NormalDictEntity>? = null//婚姻状况
    var workStatus: List<NormalDictEntity>? = null//工作状态
    var idType: List<NormalDictEntity>? = null//证件类型
    var houseArea: List<NormalDictEntity>? = null//户口
    var mainPovertyReason: List<NormalDictEntity>? = null//主要致贫原因
    var secondaryPovertyReason: List<NormalDictEntity>? = null//次要致贫原因
    var healthStatus: List<NormalDictEntity>? = null//健康状况
    var houseType: List<NormalDictEntity>? = null//住房类型
    var legalAdviceType: List<NormalDictEntity>? = null//法律援助事宜
    var ghGroup: List<NormalDictEntity>? = null//经济状况认定分类


}
