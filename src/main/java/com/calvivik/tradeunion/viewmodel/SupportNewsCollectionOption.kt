/*
 * Packages one request. api() turns the caller's map into the request body and sends it through
 * the shared HttpRequest service. callback() builds a new SupportNewsCollectionCallback with the
 * same type and view model.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

class SupportNewsCollectionOption (
    private val map: HashMap<String, Any>,
    private val type: String,
    private val viewModel: MainViewModel
) : Option2 {


    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.supportNewsCollectionApi(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        // Returns the caller's own map, so entries changed before api() runs end up in the body.
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return SupportNewsCollectionCallback(type, viewModel)
    }

}
