/*
 * Requests the notices for a member and publishes them on the view model as GhMessageInfoEntity
 * objects. The caller's map is returned by param(), and api() turns it into the request body with
 * MyHttpUtil.hashMapToRequestBody. callback() parses result["data"] into a list and assigns it to
 * uc.messageList. A failed request or a parse exception sets an empty list, and a null result sets
 * nothing.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.GhMessageInfoEntity
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

class GhNoticeOption(val map: HashMap<String,Any>, val viewModel: ApplicationViewModel) : Option2{
    override fun api(): Observable<Map<String, Any>> {
        // The body is built from param() when api() is called, so any change made to the map
        // before then is sent.
        return HttpRequest.getInstance().apiService.getGhNoticeByGhMemberId(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        // The constructor map is returned itself, not a copy.
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return object : OnHttpCallBackListener<Map<String, Any>> {
            override fun onSucceed(result: Map<String, Any>?) {
                result?.run {
                    viewModel.run {
                        try {
                            val b = mutableListOf<GhMessageInfoEntity>()
                            (result["data"] as? List<*>)?.forEach { any ->
                                HttpRequest.transformData(any as Map<String, Any?>, GhMessageInfoEntity::class.java)?.let { it2 ->
                                    b.add(it2)
                                }
                            }
                            uc.messageList.value = b
                        }catch (e:Exception){
                            e.printStackTrace()
                            // Any exception replaces the partial result with an empty list rather
                            // than publishing half-parsed data.
                            uc.messageList.value = mutableListOf()
                        }
                    }
                }
            }

            override fun onFail(e: String?) {
                // Besides the toast, the list is cleared so an observer still sees a result for a
                // failed request.
                CommonApi.showToast(e)
                viewModel.uc.messageList.value = mutableListOf()
            }
        }
    }
}
