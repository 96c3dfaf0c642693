/*
 * Shows the result of the addGhMessageApi call. On success it toasts that the message was
 * submitted, hides the dialog and finishes the view model. On failure it toasts the error and only
 * hides the dialog.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class AddMessageBoardApiCallback : OnHttpCallBackListener<Map<String, Any>?> {

    private var viewModel: ApplicationViewModel

    constructor(viewModel: ApplicationViewModel) {
        this.viewModel = viewModel
    }

    override fun onSucceed(result: Map<String, Any>?) {
        CommonApi.showToast("留言提交成功！")
        viewModel.dismissDialog()
        viewModel.finish()
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
    }

}
