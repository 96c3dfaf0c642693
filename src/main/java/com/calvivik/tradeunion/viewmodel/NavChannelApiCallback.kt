/*
 * Builds viewModel.uc.naviList from the navigation channel response by converting each data entry
 * to NavigationBarEntity and keeping the non-null results. The list becomes empty when data is
 * missing or not a list, when conversion throws, and in onFail after the error text is shown. A
 * null result changes nothing.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.NavigationBarEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class NavChannelApiCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<MutableMap<String, Any>?> {
    override fun onSucceed(result: MutableMap<String, Any>?) {

        if(result != null) {
            try {
                var naviList = mutableListOf<NavigationBarEntity>()
                if(result["data"] is List<*>) {
                    (result["data"] as List<*>).forEach { item ->
                        var bean = HttpRequest.transformData((item as Map<String, Any?>),NavigationBarEntity::class.java)
                        // A null conversion skips only that entry, so two valid entries out of
                        // three give a two-item list.
                        if (bean != null) {
                            naviList.add(bean)
                        }
                    }
                }
                viewModel.uc.naviList.value = naviList
            }catch (ex: Exception) {
                ex.printStackTrace()

                viewModel.uc.naviList.value = mutableListOf<NavigationBarEntity>()
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e);
        viewModel.uc.naviList.value = mutableListOf<NavigationBarEntity>()


    }
}
