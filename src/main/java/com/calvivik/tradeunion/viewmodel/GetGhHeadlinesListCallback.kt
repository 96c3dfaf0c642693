/*
 * Converts the headline list reply into NewsEntity objects and publishes them on uc.headLineList.
 * It follows the same steps as the banner handler but writes to a different field. Non-list data,
 * an exception or a failed request each publish an empty list.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 头条列表
 */
class GetGhHeadlinesListCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        result?.let {
            try {
                var newsList = ArrayList<NewsEntity>()
                val data = it["data"]
                if (data is List<*>) {
                    // Each item is cast to a map, and a non-map item throws, which discards the
                    // partial list through the catch below.
                    for (item in data) {
                        val bean = HttpRequest.transformData(item as Map<String, Any?>, NewsEntity::class.java)
                        // Items that transform to null are skipped: for example, five items with
                        // two null conversions publish three entries.
                        if (bean != null) {
                            newsList.add(bean)
                        }
                    }
                }
                viewModel.uc.headLineList.value = newsList
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.uc.headLineList.value = ArrayList()
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.uc.headLineList.value = ArrayList()
    }
}
