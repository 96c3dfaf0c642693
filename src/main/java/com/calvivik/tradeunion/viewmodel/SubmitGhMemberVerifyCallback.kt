/*
 * Shared by SubmitGhMemberVerifyOption and ModifyMemberInfoOption. A failure shows the error text
 * and leaves editMemberFlag untouched.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 会员信息提交结果：success raises editMemberFlag; either way the loading dialog closes.
 */
class SubmitGhMemberVerifyCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        // This runs before the null check, so an empty answer still closes the dialog but raises
        // no flag.
        viewModel.dismissDialog()
        result?.let {
            CommonApi.showToast("" + it["msg"])
            viewModel.uc.editMemberFlag.value = true
        }
    }

    override fun onFail(e: String?) {
        viewModel.dismissDialog()
        CommonApi.showToast(e)
    }
}
