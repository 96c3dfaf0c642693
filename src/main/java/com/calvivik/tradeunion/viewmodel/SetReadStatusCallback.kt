package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class SetReadStatusCallback(private val viewModel: ApplicationViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        // A null result posts nothing, so observers keep their old value.
        result?.let {
            viewModel.uc.allReadFlag.value = true
        }
    }

    /**
     * Failure posts false, so observers can tell it from success.
     */
    override fun onFail(e: String) {
        CommonApi.showToast(e)
        viewModel.uc.allReadFlag.value = false
    }
}
