/*
 * Shows the result of the addGhMutualAssisPro submit call. On success it toasts a confirmation,
 * hides the dialog and finishes the view model. On failure it toasts the error text and only hides
 * the dialog.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class AddGhMutualAssisProCallback : OnHttpCallBackListener<Map<String, Any>?> {

    private var viewModel: ApplicationViewModel

    constructor(viewModel: ApplicationViewModel) {
        this.viewModel = viewModel
    }

    override fun onSucceed(result: Map<String, Any>?) {
        CommonApi.showToast("提交成功！")
        viewModel.dismissDialog()
        viewModel.finish()
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
    }

}
