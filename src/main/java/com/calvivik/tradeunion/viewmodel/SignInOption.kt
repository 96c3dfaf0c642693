/*
 * Posts the caller's sign-in map and reports the outcome through uc.scoreSignFlag: true on
 * success, false on failure, so an observer hears back either way. The server's message or the
 * error is shown as a toast.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

/**
 * 签到 (type 2 today, 3 a missed day): scoreSignFlag tells the page whether to reload the scores.
 */
class SignInOption(private val map: HashMap<String, Any>, private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.signIn(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return object : OnHttpCallBackListener<Map<String, Any>> {
            override fun onSucceed(result: Map<String, Any>?) {
                // A null result shows nothing and leaves the flag unchanged.
                result?.let {
                    // Concatenating with "" turns any value into text, and a missing "msg" shows
                    // as "null".
                    CommonApi.showToast("" + it["msg"])
                    viewModel.uc.scoreSignFlag.value = true
                }
            }

            override fun onFail(e: String?) {
                CommonApi.showToast(e)
                viewModel.uc.scoreSignFlag.value = false
            }
        }
    }
}
