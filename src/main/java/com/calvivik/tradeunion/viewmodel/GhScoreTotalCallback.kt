/*
 * Parses the score total response into three values on viewModel.uc: the list of GhScoreTotalBean
 * rows, totalScore and todaySignStatus. On success each value is taken from the result map, with
 * "0" or an empty list when a value is absent or of another type. On failure, or on an exception,
 * all three are reset to those defaults.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.GhScoreTotalBean
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class GhScoreTotalCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<MutableMap<String, Any>?> {
    override fun onSucceed(result: MutableMap<String, Any>?) {

        // A null result writes nothing, so the previous values stay.
        if(result != null) {
            try {
                var ghScoreTotalList = mutableListOf<GhScoreTotalBean>()
                if(result["data"] is List<*>) {
                    (result["data"] as List<*>).forEach { item ->
                        var ghScoreTotalBean = HttpRequest.transformData((item as Map<String, Any?>),GhScoreTotalBean::class.java)
                        // Rows that transformData cannot convert are dropped, so three items with
                        // one null conversion yield a two-row list.
                        if(ghScoreTotalBean != null) {
                            ghScoreTotalList.add(ghScoreTotalBean)
                        }
                    }
                }
                viewModel.uc.ghScoreTotalList.value = ghScoreTotalList

                // Only a String counts here; a number or a missing key gives "0", while "120"
                // gives "120".
                if(result["totalScore"] is String) {
                    viewModel.uc.totalScore.value = result["totalScore"] as String
                }else {
                    viewModel.uc.totalScore.value = "0"
                }

                if(result["todaySignStatus"] is String) {
                    viewModel.uc.todaySignStatus.value = result["todaySignStatus"] as String
                }else {
                    viewModel.uc.todaySignStatus.value = "0"
                }

            }catch (ex: Exception) {
                ex.printStackTrace()

                viewModel.uc.ghScoreTotalList.value = mutableListOf<GhScoreTotalBean>()
                viewModel.uc.totalScore.value = "0"
                viewModel.uc.todaySignStatus.value = "0"
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e);

        viewModel.uc.ghScoreTotalList.value = mutableListOf<GhScoreTotalBean>()
        viewModel.uc.totalScore.value = "0"
        viewModel.uc.todaySignStatus.value = "0"

    }
}
