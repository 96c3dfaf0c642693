/*
 * Bundles a message-board support request: the endpoint, its body fields, and a callback that
 * carries the entry and the support flag to apply on success.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.MessageBoardEntity
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

class MessageSupportOption(private val map: HashMap<String, Any>, private val viewModel: ApplicationViewModel, private val bean: MessageBoardEntity, private val supportFlag: String) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        // The body is built from param(), so the endpoint receives exactly the map given to the
        // constructor.
        return HttpRequest.getInstance().apiService.messageSupportApi(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return MessageSupportCallback(viewModel, bean, supportFlag)
    }

}
