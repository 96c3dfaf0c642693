/*
 * Requests an SMS verification code for one phone number and drives the view model's UI state from
 * the reply. param() builds a body holding only that number, and api() sends it. On success,
 * callback() sets uc.codeBgEvent, resets timeT, queues REFRESH_CODE on the view model's handler,
 * sets isEnabled, shows a toast with the number and dismisses the dialog. On failure, it dismisses
 * the dialog and shows the error.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

class SmsCodeOption(val phone:String,val viewModel:ApplicationViewModel):Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getSmsCode(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        // A new single-entry map is built on each call, so repeated calls never share state.
        return hashMapOf<String,Any>().apply {
            this["phone"] = phone
        }
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return object : OnHttpCallBackListener<Map<String, Any>>{
            override fun onSucceed(result: Map<String, Any>?) {
                // A null result skips all the state changes below, but the dialog is still
                // dismissed after the block.
                result?.run {
                    viewModel.run {
                        try {
                            uc.codeBgEvent.value = true
                            // timeT is assigned before the message is queued, so it already holds
                            // 60 when REFRESH_CODE is delivered 100 ms later.
                            timeT = 60
                            handler.sendEmptyMessageDelayed(REFRESH_CODE,100)
                            isEnabled.set(true)
                            // The label is required because inside viewModel.run the plain
                            // receiver is the view model, and this@SmsCodeOption makes phone
                            // resolve to the option's own field.
                            CommonApi.showToast("短信已发送至${this@SmsCodeOption.phone}")
                            dismissDialog()
                        }catch (e:Exception){
                            // An exception stops the remaining steps, so an early failure can skip
                            // the toast and the first dismissal. The call after this block still
                            // closes the dialog.
                            e.printStackTrace()
                        }
                    }
                }
                // This call runs for every success callback, including a null result or a caught
                // exception. On the normal path, dismissDialog is therefore invoked twice.
                viewModel.dismissDialog()
            }

            override fun onFail(e: String?) {
                // The dialog closes before the error toast, and no view-model state is changed on
                // failure.
                viewModel.dismissDialog()
                CommonApi.showToast(e)
            }
        }
    }

}
