/*
 * Publishes the news response as viewModel.uc.newsList, with one NewsEntity for each data entry
 * that transformData converts to a non-null bean. Missing or non-list data yields an empty list,
 * as do onFail, after the error text is shown, and any exception during conversion. A null result
 * leaves newsList as it was.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class NewsApiCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<MutableMap<String, Any>?> {
    override fun onSucceed(result: MutableMap<String, Any>?) {

        if(result != null) {
            try {
                var newsList = mutableListOf<NewsEntity>()
                if(result["data"] is List<*>) {
                    (result["data"] as List<*>).forEach { item ->
                        var bean = HttpRequest.transformData((item as Map<String, Any?>),NewsEntity::class.java)
                        if (bean != null) {
                            newsList.add(bean)
                        }
                    }
                }

                // This is set only after the loop finishes, so newsList never receives a partly
                // filled list.
                viewModel.uc.newsList.value = newsList
            }catch (ex: Exception) {
                ex.printStackTrace()

                viewModel.uc.newsList.value = mutableListOf<NewsEntity>()
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e);
        viewModel.uc.newsList.value = mutableListOf<NewsEntity>()
    }
}
