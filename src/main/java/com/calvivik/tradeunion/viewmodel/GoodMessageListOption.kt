/*
 * Loads message-board entries from the server using caller-supplied filters and publishes them as
 * MessageBoardEntity objects on the view model. api() sends the map from param() as a request body
 * built by MyHttpUtil.hashMapToRequestBody. callback() converts each element of result["data"] and
 * assigns the list to uc.goodMessageList. Both request failure and a parse exception leave
 * goodMessageList as an empty list, while a null result leaves it unchanged.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.MessageBoardEntity
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

class GoodMessageListOption(val map: HashMap<String,Any>,val viewModel:ApplicationViewModel) :Option2{
    override fun api(): Observable<Map<String, Any>> {
        // The map is converted into a body only at this point, so the request carries the map's
        // contents as they are when api() runs.
        return HttpRequest.getInstance().apiService.getGhMessageApi(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        // Hands back the same instance the caller passed in, without copying it.
        return map
    }


    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return object : OnHttpCallBackListener<Map<String, Any>>{
            override fun onSucceed(result: Map<String, Any>?) {
                result?.run {
                    viewModel.run {
                        try {
                            val b = mutableListOf<MessageBoardEntity>()
                            (result["data"] as? List<*>)?.forEach { any ->
                                HttpRequest.transformData(any as Map<String, Any?>, MessageBoardEntity::class.java)?.let { it2 ->
                                    b.add(it2)
                                }
                            }
                            uc.goodMessageList.value = b
                        }catch (e:Exception){
                            e.printStackTrace()
                            // On any exception, an empty list is published instead of the partly
                            // filled one.
                            uc.goodMessageList.value = mutableListOf()
                        }
                    }
                }
            }

            override fun onFail(e: String?) {
                // Clears the list after the toast so a failed call still updates observers.
                CommonApi.showToast(e)
                viewModel.uc.goodMessageList.value = mutableListOf()
            }
        }
    }

}
