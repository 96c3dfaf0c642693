/*
 * Turns the reply's data list into GhFaqDetail objects and publishes them to uc.ghFaqList. Every
 * path except a null success result sets that list, and it is empty whenever parsing or the call
 * fails.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.GhFaqDetail
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class GetGhFaqListCallback : OnHttpCallBackListener<Map<String, Any>?> {

    private var viewModel: ApplicationViewModel

    constructor(viewModel: ApplicationViewModel) {
        this.viewModel = viewModel
    }

    override fun onSucceed(result: Map<String, Any>?) {
        // A null result leaves ghFaqList untouched, with no toast.
        result?.let {
            viewModel.apply {
                try {
                    val ghFaqListTemp = arrayListOf<GhFaqDetail>()
                    // Data that is not a list publishes an empty list. Entries for which
                    // transformData returns null are skipped, so four entries with one null give a
                    // list of three.
                    if (it["data"] is List<*>) {
                        for (e in it["data"] as List<*>) {
                            val ghFaqListTemp2 = HttpRequest.transformData(e as Map<String, Any?>, GhFaqDetail::class.java)
                            ghFaqListTemp2?.let { ghFaqListTemp.add(ghFaqListTemp2) }
                        }
                    }
                    uc.ghFaqList.value = ghFaqListTemp
                } catch (e: Exception) {
                    e.printStackTrace()
                    uc.ghFaqList.value = arrayListOf()
                }
            }
        }
    }

    /**
     * On a failed call the error is toasted and the list is still set, so observers always get a
     * value.
     */
    override fun onFail(e: String?) {
        CommonApi.showToast(e)
        viewModel.uc.ghFaqList.value = arrayListOf()
    }

}
