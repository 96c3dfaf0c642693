/*
 * Turns the reply's data list into MessageReadDictEntity objects and publishes them to
 * uc.messageTypeList. Every path except a null success result sets that list, and it is empty
 * whenever parsing or the call fails.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.MessageReadDictEntity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

class GetDicAndReadStatusDataCallback : OnHttpCallBackListener<Map<String, Any>?> {

    private var viewModel: ApplicationViewModel

    constructor(viewModel: ApplicationViewModel) {
        this.viewModel = viewModel
    }

    override fun onSucceed(result: Map<String, Any>?) {
        // A null result leaves messageTypeList untouched, with no toast.
        result?.let {
            viewModel.apply {
                try {
                    val messageTypeListTemp = arrayListOf<MessageReadDictEntity>()
                    // Data that is not a list publishes an empty list. Entries for which
                    // transformData returns null are skipped, so three entries with one null give
                    // a list of two.
                    if (it["data"] is List<*>) {
                        for (e in it["data"] as List<*>) {
                            val messageReadDictEntity = HttpRequest.transformData(e as Map<String, Any?>, MessageReadDictEntity::class.java)
                            messageReadDictEntity?.let { messageTypeListTemp.add(messageReadDictEntity) }
                        }
                    }
                    uc.messageTypeList.value = messageTypeListTemp
                } catch (e: Exception) {
                    e.printStackTrace()
                    uc.messageTypeList.value = arrayListOf()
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
        viewModel.uc.messageTypeList.value = arrayListOf()
    }

}
