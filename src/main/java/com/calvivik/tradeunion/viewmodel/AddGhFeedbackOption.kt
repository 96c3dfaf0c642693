/*
 * Bundles a feedback submission for code that works through Option2. api() builds the service call
 * from the map returned by param(). callback() supplies an AddGhFeedbackCallback bound to the same
 * view model, so the reply closes that view model's dialog.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

/**
 * 意见反馈
 */
class AddGhFeedbackOption(private val map: HashMap<String, Any>,private val viewModel: MainViewModel) : Option2 {

    override fun api(): Observable<Map<String, Any>> {
        // The body is built from the constructor map at the moment api() is called, not when the
        // option is created.
        return HttpRequest.getInstance().apiService.addGhFeedback(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return AddGhFeedbackCallback(viewModel)
    }
}
