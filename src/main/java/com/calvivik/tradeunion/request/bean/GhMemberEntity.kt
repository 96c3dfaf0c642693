/*
 * Pairs a nested member-info record with status strings and a membership flag, all nullable.
 */
package com.calvivik.tradeunion.request.bean

class GhMemberEntity {
    var ghMember:GhMemberInfoEntity? = null
    var ghMemberApproveEditStatus:String? = null
    var isGhMember:Boolean? = null
    var memberStatus:String? = null
}
