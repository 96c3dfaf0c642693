/*
 * Bundles a complaint submission. api() sends the constructor map as the body to
 * commitComplaintApi. callback() returns a CommitComplaintCallback bound to the same view model,
 * so the reply sets that model's complaint flag and closes its dialog.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

/**
 * 提交投诉
 */
class CommitComplaintOption(private val map: HashMap<String, Any>,private val viewModel: MainViewModel) : Option2 {

    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.commitComplaintApi(MyHttpUtil.hashMapToRequestBody(param()))
    }

    /**
     * Returns the map passed in at construction, and api() reads the body through this method.
     */
    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return CommitComplaintCallback(viewModel)
    }
}
