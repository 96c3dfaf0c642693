/*
 * Turns the home activity response into a list of GhActivityBean and publishes it as
 * viewModel.uc.activityList. A success with missing or non-list data publishes an empty list. A
 * failure, or an exception while converting, also publishes an empty list, and on failure the
 * error text is first passed to CommonApi.showToast.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.GhActivityBean
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class HomeActivityListCallback(private val viewModel: MainViewModel) : OnHttpCallBackListener<MutableMap<String, Any>?> {
    override fun onSucceed(result: MutableMap<String, Any>?) {

        // A null result leaves activityList unchanged.
        if(result != null) {
            try {
                var homeActivityBean = mutableListOf<GhActivityBean>()

                if(result["data"] is List<*>) {
                    (result["data"] as List<*>).forEach { item ->
                        var activitybean = HttpRequest.transformData((item as Map<String, Any?>),GhActivityBean::class.java)
                        // Items that do not convert are skipped rather than failing the whole
                        // list.
                        if(activitybean != null) {
                            homeActivityBean.add(activitybean)
                        }
                    }
                }
                viewModel.uc.activityList.value = homeActivityBean
            }catch (ex: Exception) {
                ex.printStackTrace()

                viewModel.uc.activityList.value = mutableListOf<GhActivityBean>()
            }
        }
    }

    override fun onFail(e: String?) {
        CommonApi.showToast(e);
        viewModel.uc.activityList.value = mutableListOf<GhActivityBean>()

    }
}
