/*
 * Requests a page of news by passing url, orderIndex and pageSize to getNewsApi as given, without
 * using param(), which only returns a new empty map. callback() returns a NewsApiCallback bound to
 * the same MainViewModel.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import io.reactivex.Observable

class NewsApiRequest(private val url: String,
                     private val orderIndex: String,
                     private val pageSize: String,
                     private val viewModel: MainViewModel) : Option2 {

    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getNewsApi(url, orderIndex, pageSize)
    }

    override fun param(): HashMap<String, Any> {
        return hashMapOf()
    }

    override fun callback(): OnHttpCallBackListener<MutableMap<String, Any>?> {

        return NewsApiCallback(viewModel)
    }
}
