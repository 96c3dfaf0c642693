/*
 * Requests navigation channels by passing the url and parentId strings to getNavChannelApi as
 * given, without using param(), which only returns a new empty map. callback() returns a
 * NavChannelApiCallback on the same MainViewModel.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import io.reactivex.Observable

class NavChannelApiRequest(private val url: String,
                           private val parentId: String,
                           private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getNavChannelApi(url, parentId)
    }

    override fun param(): HashMap<String, Any> {
        return hashMapOf()
    }

    override fun callback(): OnHttpCallBackListener<MutableMap<String, Any>?> {

        return NavChannelApiCallback(viewModel)
    }
}
