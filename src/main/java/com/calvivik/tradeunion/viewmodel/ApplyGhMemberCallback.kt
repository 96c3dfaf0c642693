/*
 * Handles the reply to the applyGhMemberApi call. On success the dialog is always closed first,
 * then the reply's code field picks one of three outcomes. A null result stops after the dialog is
 * closed.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class ApplyGhMemberCallback : OnHttpCallBackListener<Map<String, Any>?> {

    private var viewModel: ApplicationViewModel

    constructor(viewModel: ApplicationViewModel) {
        this.viewModel = viewModel
    }

    override fun onSucceed(result: Map<String, Any>?) {
        viewModel.dismissDialog()
        if (result != null) {
            // The code is compared as text, so a number stored as an integer or as a Double
            // matches either way: 0 prints "0" and 0.0 prints "0.0". Code 0 toasts and finishes.
            // Code 1 shows msg and sets joinClubFlag. Any other code shows msg only.
            if ("${result["code"]}" == "0" || "${result["code"]}" == "0.0") {
                CommonApi.showToast("入会申请已提交！")
                viewModel.finish()
            } else if ("${result["code"]}" == "1" || "${result["code"]}" == "1.0") {
                CommonApi.showToast(result["msg"] as String?)
                viewModel.uc.joinClubFlag.value = true
            } else {
                CommonApi.showToast(result["msg"] as String?)
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
    }

}
