/*
 * Converts the reply to a dictionary query into a DictDataEntity and publishes it on
 * uc.dictDataBean. Only a data field holding a map is converted. Other data, a conversion
 * exception or a failed request all publish null. A null result publishes nothing.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.DictDataEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 数据字典
 */
class GetDictDataCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        result?.let {
            try {
                // The type check comes before the unchecked cast to Map<String, Any?>, so a list
                // or string in data yields null instead of a cast error.
                if (it["data"] is Map<*, *>) {
                    val dictDataBean = HttpRequest.transformData(
                        it["data"] as Map<String, Any?>,
                        DictDataEntity::class.java
                    )
                    viewModel.uc.dictDataBean.value = dictDataBean
                } else {
                    viewModel.uc.dictDataBean.value = null
                }
            } catch (e: Exception) {
                // The conversion error is logged and reported to observers only as a null value.
                e.printStackTrace()
                viewModel.uc.dictDataBean.value = null
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.uc.dictDataBean.value = null
    }
}
