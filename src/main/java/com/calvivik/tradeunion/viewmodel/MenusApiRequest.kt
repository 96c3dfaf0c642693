package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

/**
 * Pairs the menus call with MenusApiCallback; that GET takes no parameters, so the constructor map
 * is only returned by param().
 */
class MenusApiRequest(private val map: HashMap<String, Any>,
                      private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getMenusApi()
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<MutableMap<String, Any>?> {

        return MenusApiCallback(viewModel)
    }
}
