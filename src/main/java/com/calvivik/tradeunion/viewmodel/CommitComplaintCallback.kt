/*
 * Handles the reply to a complaint submission. Success shows a fixed message and sets
 * uc.complaintFlag, failure shows the error, and both close the dialog.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 提交投诉
 */
class CommitComplaintCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        // The response body is not read, so a null result counts as success as well.
        CommonApi.showToast("提交成功!")
        viewModel.uc.complaintFlag.value = true
        viewModel.dismissDialog()
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
    }
}
