/*
 * Converts the menus response into MenuEntity items and publishes them as viewModel.uc.menusList,
 * skipping entries that convert to null. Missing or non-list data publishes an empty list, and so
 * do onFail and any exception.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.MenuEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class MenusApiCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<MutableMap<String, Any>?> {
    override fun onSucceed(result: MutableMap<String, Any>?) {

        // A null result publishes nothing and keeps the earlier list.
        if(result != null) {
            try {
                var menusList = mutableListOf<MenuEntity>()
                // A non-map item makes the cast below throw, so the catch empties the whole list,
                // not just that item.
                if(result["data"] is List<*>) {
                    (result["data"] as List<*>).forEach { item ->
                        var bean = HttpRequest.transformData((item as Map<String, Any?>),MenuEntity::class.java)
                        if (bean != null) {
                            menusList.add(bean)
                        }
                    }
                }
                viewModel.uc.menusList.value = menusList
            }catch (ex: Exception) {
                ex.printStackTrace()

                viewModel.uc.menusList.value = mutableListOf<MenuEntity>()

            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e);
        viewModel.uc.menusList.value = mutableListOf<MenuEntity>()


    }
}
