/*
 * Reacts to the result of a request: on success it sets thumbFlag for type "1" or collectFlag for
 * type "2", and any other type sets nothing. Success and failure both close the dialog.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class SupportNewsCollectionCallback constructor(private val type: String, private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        if ("1" == type) {
            viewModel.uc.thumbFlag.value = true
        } else if ("2" == type) {
            viewModel.uc.collectFlag.value = true
        }
        viewModel.dismissDialog()
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
    }
}
