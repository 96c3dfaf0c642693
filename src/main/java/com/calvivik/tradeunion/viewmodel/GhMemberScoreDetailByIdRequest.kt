/*
 * Binds the member score detail call to GetGhMemberScoreDetailCallback. api() turns the
 * constructor map, read through param(), into a request body for getGhMemberScoreDetailById.
 * callback() creates a new listener tied to the same MainViewModel each time it is called.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

class GhMemberScoreDetailByIdRequest(private val map: HashMap<String, Any>,
                                     private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getGhMemberScoreDetailById(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {

        return GetGhMemberScoreDetailCallback(viewModel)
    }
}
