/*
 * Describes the set-read-status request; it takes a BaseViewModel so any subtype can send it,
 * though only an ApplicationViewModel receives the flag.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.lib.base.BaseViewModel
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

class SetReadStatusOption(private val map: HashMap<String, Any>, private val viewModel: BaseViewModel<*>) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        // param() returns the constructor's map itself, so changes made to that map before this
        // call reach the body.
        return HttpRequest.getInstance().apiService.setReadStatus(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return SetReadStatusCallback(viewModel)
    }
}
