/*
 * Turns the reply to a first member verification into a GhMemberInfoEntity and publishes it on
 * uc.ghMemberBean. A data field holding a map is converted. Any other data, an exception during
 * conversion or a failed request publishes null instead. A null result changes nothing.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.GhMemberInfoEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 第一次工会下个人信息验证
 */
class FirstGhMemberVerifyCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        result?.let {
            try {
                // The is-check guards the unchecked cast below, which treats the map's keys as
                // strings.
                if (it["data"] is Map<*, *>) {
                    val ghMemberBean = HttpRequest.transformData(
                        it["data"] as Map<String, Any?>,
                        GhMemberInfoEntity::class.java
                    )
                    viewModel.uc.ghMemberBean.value = ghMemberBean
                } else {
                    viewModel.uc.ghMemberBean.value = null
                }
            } catch (e: Exception) {
                // The exception is logged and turned into a null value instead of reaching the
                // request layer.
                e.printStackTrace()
                viewModel.uc.ghMemberBean.value = null
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.uc.ghMemberBean.value = null
    }
}
