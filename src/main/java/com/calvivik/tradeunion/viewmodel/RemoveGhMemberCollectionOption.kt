/*
 * Pairs the remove-collection endpoint with its request fields and with
 * RemoveGhMemberCollectionCallback, which needs only the view model to raise removeCollectFlag.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

class RemoveGhMemberCollectionOption(private val map: HashMap<String, Any>, private val viewModel: ApplicationViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        // The map is sent as given, turned into a request body by MyHttpUtil; nothing is added
        // here.
        return HttpRequest.getInstance().apiService.removeGhMemberCollectionApi(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return RemoveGhMemberCollectionCallback(viewModel)
    }

}
