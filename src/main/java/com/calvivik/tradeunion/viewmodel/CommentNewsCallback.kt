/*
 * Handles the reply to posting a comment. Success sets uc.commentNewsFlag to true, failure shows
 * the error, and both close the dialog.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 评论
 */
class CommentNewsCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        // The result is never read, so even a null result raises the flag.
        viewModel.uc.commentNewsFlag.value = true
        viewModel.dismissDialog()
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.dismissDialog()
    }
}
