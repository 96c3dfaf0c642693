/*
 * Fetches legal publicity categories and routes them to one of two view-model lists, chosen by
 * type. api() sends the caller's map as the request body, and type is not part of that body. type
 * only decides where the result goes: exactly "1" targets uc.legalPubTypeList, and any other value
 * targets uc.legalPubSecTypeList. The same rule holds for the success, parse-error and
 * request-failure paths. Errors publish an empty list to the chosen target, and a null result
 * leaves both lists untouched.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.LegalPubTypeBean
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil
import io.reactivex.Observable

class LegalPublicityTypeListOption(val map: HashMap<String, Any>,val type:String,val viewModel:ApplicationViewModel):Option2 {
    override fun api(): Observable<Map<String, Any>> {
        // The body comes from param() alone, so type never reaches the server through this call.
        return HttpRequest.getInstance().apiService.getLegalPublicityTypeList(MyHttpUtil.hashMapToRequestBody(param()))
    }

    override fun param(): HashMap<String, Any> {
        // The map passed in is returned as is, not copied.
        return map
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return object : OnHttpCallBackListener<Map<String, Any>>{
            override fun onSucceed(result: Map<String, Any>?) {
                result?.run {
                    viewModel.run {
                        try {
                            val b = mutableListOf<LegalPubTypeBean>()
                            (result["data"] as? List<*>)?.forEach { any ->
                                HttpRequest.transformData(any as Map<String, Any?>, LegalPubTypeBean::class.java)?.let { it2 ->
                                    b.add(it2)
                                }
                            }
                            // The comparison is an exact string match: "1" selects the first list,
                            // while "2", "01" or " 1" all select legalPubSecTypeList.
                            if (type == "1"){
                                uc.legalPubTypeList.value = b
                            }else{
                                uc.legalPubSecTypeList.value = b
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                            // The same type check as above, so a parse error clears only the list
                            // that would have received the data.
                            if (type == "1"){
                                uc.legalPubTypeList.value = mutableListOf()
                            }else{
                                uc.legalPubSecTypeList.value = mutableListOf()
                            }
                        }
                    }
                }
            }

            override fun onFail(e: String?) {
                CommonApi.showToast(e)
                // The failure path uses the same routing, so only the list for this type is
                // emptied after the toast.
                if (type == "1"){
                    viewModel.uc.legalPubTypeList.value = mutableListOf()
                }else{
                    viewModel.uc.legalPubSecTypeList.value = mutableListOf()
                }
            }
        }
    }

}
