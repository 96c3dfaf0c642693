/*
 * Converts the data object of the news operation response into a NewsOperationEntity and publishes
 * it as viewModel.uc.newsOperationBean. Here data is a single map, not a list. onFail and
 * exceptions reset the value to a default NewsOperationEntity().
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.NewsOperationEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class NewsOtherApiCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<MutableMap<String, Any>?> {
    override fun onSucceed(result: MutableMap<String, Any>?) {

        if(result != null) {
            try {
                // When data is missing or not a map, nothing is published and the previous bean
                // stays.
                if(result["data"] is Map<*, *>) {
                    var bean = HttpRequest.transformData((result["data"] as Map<String, Any?>),NewsOperationEntity::class.java)
                    viewModel.uc.newsOperationBean.value = bean
                }

            }catch (ex: Exception) {
                ex.printStackTrace()

                viewModel.uc.newsOperationBean.value = NewsOperationEntity()
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e);
        viewModel.uc.newsOperationBean.value = NewsOperationEntity()
    }
}
