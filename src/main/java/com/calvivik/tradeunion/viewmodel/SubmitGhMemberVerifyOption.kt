/*
 * Submits member verification data. type goes to submitGhMemberVerify as its own argument, apart
 * from the body, while the caller's map becomes the body unchanged.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

/**
 * 按类型提交会员审核信息 (type 1 closed, 2 corrected, 3 confirmed)
 */
class SubmitGhMemberVerifyOption(private val type: String, private val map: HashMap<String, Any>, private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.submitGhMemberVerify(type, MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        // This is the same callback as ModifyMemberInfoOption, so every type ends with
        // editMemberFlag raised on success.
        return SubmitGhMemberVerifyCallback(viewModel)
    }
}
