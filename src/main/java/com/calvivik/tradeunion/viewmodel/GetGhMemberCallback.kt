/*
 * Handles the reply to a member lookup. It writes the converted GhMemberEntity both to the
 * CommonSession singleton and to uc.ghMemberInfo. The two stores differ on fallback paths: the
 * session gets a fresh empty entity while observers get null. A null result leaves both unchanged.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.GhMemberEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 查询工会下个人信息
 */
class GetGhMemberCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        result?.let {
            try {
                if (it["data"] is Map<*, *>) {
                    val ghMemberInfo = HttpRequest.transformData(
                        it["data"] as Map<String, Any?>,
                        GhMemberEntity::class.java
                    )
                    // The session is updated first, so anything triggered by setting
                    // uc.ghMemberInfo can already read the new entry from CommonSession. On this
                    // path the session receives whatever transformData returns, which may be null.
                    CommonSession.getInstance().ghMemberInfo = ghMemberInfo
                    viewModel.uc.ghMemberInfo.value = ghMemberInfo
                } else {
                    // On fallback the session holds an empty entity rather than null, while
                    // observers see null.
                    CommonSession.getInstance().ghMemberInfo = GhMemberEntity()
                    viewModel.uc.ghMemberInfo.value = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CommonSession.getInstance().ghMemberInfo = GhMemberEntity()
                viewModel.uc.ghMemberInfo.value = null
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        CommonSession.getInstance().ghMemberInfo = GhMemberEntity()
        viewModel.uc.ghMemberInfo.value = null
    }
}
