/*
 * Wraps the applyGhMemberApi call. The caller's map becomes the request body, and callback() pairs
 * the call with ApplyGhMemberCallback bound to the same view model.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option3
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

class ApplyGhMemberRequest : Option3 {

    private var map: HashMap<String, Any>
    private lateinit var viewModel: ApplicationViewModel

    constructor(map: HashMap<String, Any>, viewModel: ApplicationViewModel) {
        this.map = map
        this.viewModel = viewModel
    }

    /**
     * The body is built from param() each time api() runs, so any change made to the map before
     * that call is sent.
     */
    override fun api(): Observable<Map<String, Any>> = HttpRequest.getInstance().apiService.applyGhMemberApi(MyHttpUtil.hashMapToRequestBody(param()))

    override fun param(): HashMap<String, Any> = map

    /**
     * Each call returns a new callback, and they all share the constructor's view model.
     */
    override fun callback(): OnHttpCallBackListener<Map<String, Any>?> = ApplyGhMemberCallback(viewModel)

}
