/*
 * Reacts to removing a collected member: success raises removeCollectFlag without reading the
 * reply, failure shows the error as a toast, and both close the dialog.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class RemoveGhMemberCollectionCallback(private val viewModel: ApplicationViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        viewModel.uc.removeCollectFlag.value = true
        viewModel.dismissDialog()
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
    }
}
