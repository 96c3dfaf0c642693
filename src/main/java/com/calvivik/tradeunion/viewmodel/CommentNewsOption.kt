/*
 * Bundles a comment request. api() sends cip and a body built from the constructor map to
 * commentNewsApi. callback() returns a CommentNewsCallback bound to the same view model, so the
 * reply raises that model's comment flag.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

/**
 * 评论
 */
class CommentNewsOption(private val cip: String,private val map: HashMap<String, Any>,private val viewModel: MainViewModel) : Option2 {

    override fun api(): Observable<Map<String, Any>> {
        // cip travels as its own argument to the service, separate from the body built from
        // param().
        return HttpRequest.getInstance().apiService.commentNewsApi(cip, MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return CommentNewsCallback(viewModel)
    }
}
