/*
 * Requests news operation data by passing url, memberId and parentId to getNewsOtherApi unchanged,
 * without using param(), which only returns a new empty map. callback() creates a
 * NewsOtherApiCallback that writes into the same MainViewModel.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import io.reactivex.Observable

class NewsOtherApiRequest(private val url: String,
                          private val memberId: String,
                          private val parentId: String,
                          private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getNewsOtherApi(url, memberId, parentId)
    }

    override fun param(): HashMap<String, Any> {
        return hashMapOf()
    }

    override fun callback(): OnHttpCallBackListener<MutableMap<String, Any>?> {

        return NewsOtherApiCallback(viewModel)
    }
}
