/*
 * Converts the group-tree reply into GhGroupEntity items for ghGroupList; a failed call or a parse
 * error publishes an empty list, and a null result publishes nothing.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.GhGroupEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class TreeGhGroupListCallback(private val viewModel: ApplicationViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        result?.let {
            try {
                val entity = ArrayList<GhGroupEntity>()
                // Data that is not a list yields an empty list, not an error.
                if (result["data"] is List<*>) {
                    val list = result["data"] as List<*>
                    // Entries that transformData maps to null are dropped; an entry that is not a
                    // map throws, and the catch publishes an empty list.
                    list.mapNotNullTo(entity, {
                        HttpRequest.transformData(it as Map<String, Any?>, GhGroupEntity::class.java)
                    })
                }
                viewModel.uc.ghGroupList.value = entity
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.uc.ghGroupList.value = ArrayList()
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.uc.ghGroupList.value = ArrayList()
    }
}
