/*
 * Sends the activity id as the only body field and posts the string in the answer's "data" to
 * uc.activityUrl, where an observer can pick it up. A failure only shows the error text.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

/**
 * 跳转活动报名详情: the server answers the sign-up page address for the activity in "data".
 */
class RedirectApplyActivityDetailOption(private val ghActivityId: String, private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.redirectApplyActivityDetail(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return hashMapOf("ghActivityId" to ghActivityId)
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return object : OnHttpCallBackListener<Map<String, Any>> {
            override fun onSucceed(result: Map<String, Any>?) {
                result?.let {
                    // The as? cast yields null when "data" is missing or isn't a String, and that
                    // null is still posted, so observers must handle it.
                    viewModel.uc.activityUrl.value = it["data"] as? String
                }
            }

            override fun onFail(e: String?) {
                // activityUrl keeps its previous value on failure.
                CommonApi.showToast(e)
            }
        }
    }
}
