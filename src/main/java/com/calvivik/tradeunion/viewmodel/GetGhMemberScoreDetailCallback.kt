/*
 * Converts a score detail reply into ScoreDetailBean objects for uc.scoreDetailBeanList and
 * publishes a separate todayScore string on uc.todayScore. Non-list data gives an empty list. A
 * missing or non-string todayScore becomes "0". An exception or a failed request resets both
 * fields to an empty list and "0". A null result leaves both unchanged.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.ScoreDetailBean
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 个人积分明细
 */
class GetGhMemberScoreDetailCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        result?.let {
            try {
                var scoreDetailBeanList = ArrayList<ScoreDetailBean>()
                val data = it["data"]
                if (data is List<*>) {
                    // A non-map item makes the cast throw, and the catch then resets both the list
                    // and todayScore.
                    for (item in data) {
                        val bean =
                            HttpRequest.transformData(item as Map<String, Any?>, ScoreDetailBean::class.java)
                        // Null conversions are skipped, so four items with one null conversion
                        // give three entries.
                        if (bean != null) {
                            scoreDetailBeanList.add(bean)
                        }
                    }
                }
                viewModel.uc.scoreDetailBeanList.value = scoreDetailBeanList
                // todayScore is read from the top level of the result, not from data. A value of
                // any other type, such as a number, is shown as "0".
                if (it["todayScore"] is String) {
                    viewModel.uc.todayScore.value = it["todayScore"] as String
                } else {
                    viewModel.uc.todayScore.value = "0"
                }
            } catch (e: Exception) {
                // Both fields are reset together, so a failed parse never leaves an older
                // todayScore next to an emptied list.
                e.printStackTrace()
                viewModel.uc.scoreDetailBeanList.value = ArrayList()
                viewModel.uc.todayScore.value = "0"
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.uc.scoreDetailBeanList.value = ArrayList()
        viewModel.uc.todayScore.value = "0"
    }
}
