/*
 * Retrieves a list of legal publicity details using caller-supplied parameters and publishes them
 * as LegalPubDetailBean objects. api() builds the request body from the map returned by param().
 * callback() maps every element of result["data"] to a bean and writes the collected list to
 * uc.legalPubDetailList. An error from the request or from parsing writes an empty list, and a
 * null result writes nothing.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.LegalPubDetailBean
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

class LegalPublicityListOption(val map: HashMap<String, Any>,val viewModel:ApplicationViewModel):Option2 {
    override fun api(): Observable<Map<String, Any>> {
        // param() is read here, so the body reflects the map as it is when api() is invoked.
        return HttpRequest.getInstance().apiService.getLegalPublicityList(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        // The caller's own map comes back unchanged and uncopied.
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return object : OnHttpCallBackListener<Map<String, Any>>{
            override fun onSucceed(result: Map<String, Any>?) {
                result?.run {
                    viewModel.run {
                        try {
                            val b = mutableListOf<LegalPubDetailBean>()
                            (result["data"] as? List<*>)?.forEach { any ->
                                HttpRequest.transformData(any as Map<String, Any?>, LegalPubDetailBean::class.java)?.let { it2 ->
                                    b.add(it2)
                                }
                            }
                            uc.legalPubDetailList.value = b
                        }catch (e:Exception){
                            e.printStackTrace()
                            // The partial list is discarded on any exception, and observers get an
                            // empty one.
                            uc.legalPubDetailList.value = mutableListOf()
                        }
                    }
                }
            }

            override fun onFail(e: String?) {
                // The message is shown, then the list is emptied so the failure still reaches
                // observers.
                CommonApi.showToast(e)
                viewModel.uc.legalPubDetailList.value = mutableListOf()
            }
        }
    }

}
