/*
 * Handles the mark-as-read reply for any BaseViewModel and closes the dialog either way.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.lib.base.BaseViewModel
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class SetReadStatusCallback(private val viewModel: BaseViewModel<*>) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        viewModel.dismissDialog()
        // Only an ApplicationViewModel has allReadFlag, which is set true here and false on
        // failure; other view models, and a null result, leave it unset.
        result?.let {
            (viewModel as? ApplicationViewModel)?.uc?.allReadFlag?.value = true
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
        (viewModel as? ApplicationViewModel)?.uc?.allReadFlag?.value = false
    }
}
