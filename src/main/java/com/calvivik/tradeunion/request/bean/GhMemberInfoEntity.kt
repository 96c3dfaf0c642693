/*
 * Holds one member's identity, group, contact, work and status fields as nullable, mutable
 * strings. Implementing Serializable lets whole instances go through Java object serialization,
 * which works because every field is a String.
 */
package com.calvivik.tradeunion.request.bean

import java.io.Serializable

class GhMemberInfoEntity :Serializable {
    var assistancePersonnelCancelTime:String? = null
    var assistancePersonnelStatus:String? = null
    var assistancePersonnelTime:String? = null
    var authTime:String? = null
    var ghAge:String? = null
    var ghGroupId:String? = null
    var ghGroupName:String? = null
    var ghMemberId:String? = null
    var ghMemberName:String? = null
    var ghPhone:String? = null
    var ghSex:String? = null
    var idCard:String? = null
    var idType:String? = null
    var job:String? = null
    var memberId:String? = null
    var modelWorkCancelTime:String? = null
    var modelWorkTime:String? = null
    var modelWorkerStatus:String? = null
    /**
     * This count is kept as text, so it must be parsed before any arithmetic.
     */
    var restVerifyCount:String? = null
    var workAddress:String? = null
    var workTel:String? = null
    var workUnit:String? = null
}
