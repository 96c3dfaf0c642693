/*
 * Converts the reply to a complaint list query into ComplaintEntity objects and publishes them on
 * uc.complaintList. Data that is not a list gives an empty list. An exception or a failed request
 * also publishes an empty list, so each path that publishes anything publishes a non-null list.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.ComplaintEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

/**
 * 投诉列表
 */
class GetComplaintListCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<Map<String, Any>> {
    override fun onSucceed(result: Map<String, Any>?) {
        result?.let {
            try {
                var complaintList = ArrayList<ComplaintEntity>()
                val data = it["data"]
                if (data is List<*>) {
                    // Each item is cast to a map. One item that is not a map throws, and the catch
                    // then drops the items already converted and publishes an empty list.
                    for (item in data) {
                        val bean = HttpRequest.transformData(item as Map<String, Any?>, ComplaintEntity::class.java)
                        // Items that transformData returns as null are skipped, so three items
                        // with one null conversion give a list of two.
                        if (bean != null) {
                            complaintList.add(bean)
                        }
                    }
                }
                viewModel.uc.complaintList.value = complaintList
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.uc.complaintList.value = ArrayList()
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.uc.complaintList.value = ArrayList()
    }
}
