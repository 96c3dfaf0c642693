/*
 * Posts the caller's map as the request body and passes the answer to GetUnreadCountCallback,
 * which keeps uc.unReadCount current.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

/**
 * 获取未读个数
 */
class GetUnreadCountOption(private val map: HashMap<String, Any>, private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getUnreadCount(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        // This returns the same map instance, so any change the caller makes before the request is
        // built goes out with it.
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return GetUnreadCountCallback(viewModel)
    }
}
