/*
 * Handles a support reply: it trims the returned count to its whole part, stamps the entry with
 * the chosen support flag, posts it to currentMessageBoardBean and closes the dialog, even when
 * result is null.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.bean.MessageBoardEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class MessageSupportCallback(private val viewModel: ApplicationViewModel, private val bean: MessageBoardEntity, private val supportFlag: String) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        result?.let {
            try {
                // keep only the part before the decimal point
                val indexOf = result["data"].toString().indexOf(".")
                val substring = result["data"].toString().substring(0, indexOf)

                bean.count = substring
            } catch (e: Exception) {
                e.printStackTrace()
                bean.count = ""
            }
            bean.supportFlag = supportFlag
            viewModel.uc.currentMessageBoardBean.value = bean

        }
        viewModel.dismissDialog()
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
    }
}
