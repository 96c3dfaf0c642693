/*
 * Posts the caller's map as the body of the member-info update. It reuses
 * SubmitGhMemberVerifyCallback, so success closes the dialog and raises editMemberFlag exactly as
 * a verify submission does.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

/**
 * 更新工会会员信息 (the member's appeal with corrected data)
 */
class ModifyMemberInfoOption(private val map: HashMap<String, Any>, private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.modifyMemberInfo(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        // Observers of editMemberFlag therefore can't tell which of the two requests succeeded.
        return SubmitGhMemberVerifyCallback(viewModel)
    }
}
