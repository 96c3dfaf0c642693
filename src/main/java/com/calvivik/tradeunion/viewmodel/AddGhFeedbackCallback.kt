/*
 * Handles the reply to a feedback submission. On success it shows the server's data message,
 * closes the dialog and finishes the view model; on failure it shows the error and only closes the
 * dialog.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 意见反馈
 */
class AddGhFeedbackCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        // A null result skips every step here, so the dialog stays open.
        result?.let {
            // Requires data to be a non-null String, because the cast throws on anything else.
            CommonApi.showToast(it["data"] as String)
            viewModel.dismissDialog()
            viewModel.finish()
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
    }
}
