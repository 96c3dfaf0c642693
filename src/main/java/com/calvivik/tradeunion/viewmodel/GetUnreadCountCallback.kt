/*
 * Stores the unread count on uc.unReadCount. A Number is truncated, so 4.9 gives 4, and text goes
 * through Double, so "2.7" gives 2.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 未读个数："data" as a number or numeric text; anything else, or a failure, counts as none.
 */
class GetUnreadCountCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        // A null result leaves the last count in place.
        result?.let {
            viewModel.uc.unReadCount.value = when (val data = it["data"]) {
                is Number -> data.toInt()
                is String -> data.toDoubleOrNull()?.toInt() ?: 0
                else -> 0
            }
        }
    }

    override fun onFail(e: String?) {
        viewModel.uc.unReadCount.value = 0
    }
}
