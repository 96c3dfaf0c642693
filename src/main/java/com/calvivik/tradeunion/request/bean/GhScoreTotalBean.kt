/*
 * Data class of four nullable strings: two dates, a status and a record ID.
 */
package com.calvivik.tradeunion.request.bean

data class GhScoreTotalBean(

        var date: String? = null,

        var returnDate: String? = null,
        /** 签到状态 */
        var signInStatus: String? = null,
        /** 流水ID */
        var scoreDetailId: String? = null)
