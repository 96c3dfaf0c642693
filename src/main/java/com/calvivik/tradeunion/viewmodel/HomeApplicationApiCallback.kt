/*
 * Converts the home application response into a HomeApplicationEntity and publishes it as
 * viewModel.uc.homeApplicationBean. No path resets that value: onFail only shows the error text,
 * and a null result, an exception or a null conversion each leave it as it was.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.HomeApplicationEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class HomeApplicationApiCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<MutableMap<String, Any>?> {
    override fun onSucceed(result: MutableMap<String, Any>?) {

        if(result != null) {
            try {
                // An empty data list throws on index 0, and the catch below only prints it.
                if(result["data"] is List<*>) {
                    // Only the first entry of the list is used
                    var bean = HttpRequest.transformData(((result["data"] as List<*>)[0] as Map<String, Any?>),HomeApplicationEntity::class.java)
                    if (bean != null) {
                        viewModel.uc.homeApplicationBean.value = bean
                    }
                }
            }catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e);

    }
}
