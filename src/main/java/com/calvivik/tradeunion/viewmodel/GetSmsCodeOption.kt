/*
 * Sends a code request for one phone number and, once the server answers, drives MainViewModel's
 * resend countdown. api() posts the body built from param(), and the callback first closes the
 * loading dialog and then updates the view model's shared code-button state.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

/**
 * SmsCodeOption for MainViewModel's own code button: sends the code and starts the view model's
 * resend countdown.
 */
class GetSmsCodeOption(val phone: String, val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getSmsCode(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return hashMapOf("phone" to phone)
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return object : OnHttpCallBackListener<Map<String, Any>> {
            override fun onSucceed(result: Map<String, Any>?) {
                // This runs before the null check, so the dialog also closes on an empty answer.
                viewModel.dismissDialog()
                // A null result skips the countdown and the toast.
                result?.run {
                    viewModel.uc.codeBgEvent.value = true
                    // Every success restarts the countdown at 60. The first REFRESH_CODE message
                    // follows 100 ms later on the view model's handler.
                    viewModel.timeT = 60
                    viewModel.handler.sendEmptyMessageDelayed(viewModel.REFRESH_CODE, 100)
                    viewModel.isEnabled.set(true)
                    CommonApi.showToast("短信已发送至${phone}")
                }
            }

            override fun onFail(e: String?) {
                viewModel.dismissDialog()
                CommonApi.showToast(e)
            }
        }
    }
}
