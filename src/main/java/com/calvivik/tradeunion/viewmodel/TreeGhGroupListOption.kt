/*
 * Binds the group-tree endpoint to its request fields and to TreeGhGroupListCallback, which fills
 * ghGroupList on the given view model.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

class TreeGhGroupListOption(
        private val map: HashMap<String, Any>,
        private val viewModel: ApplicationViewModel) : Option2 {

    override fun api(): Observable<Map<String, Any>> {
        // The fields go out exactly as passed in, converted to a request body by MyHttpUtil.
        return HttpRequest.getInstance().apiService.getTreeGhGroupList(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return TreeGhGroupListCallback(viewModel)
    }
}
