/*
 * Pairs the score total endpoint with GhScoreTotalCallback. api() sends the constructor map,
 * returned unchanged by param(), as the request body of getGhScoreTotal, and callback() builds a
 * fresh GhScoreTotalCallback on the same MainViewModel.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

class GhScoreTotalRequest(private val map: HashMap<String, Any>,
                          private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getGhScoreTotal(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<MutableMap<String, Any>?> {

        return GhScoreTotalCallback(viewModel)
    }

}
