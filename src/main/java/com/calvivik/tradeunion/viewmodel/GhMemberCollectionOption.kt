/*
 * Fetches one member's collection list and publishes it on the view model as NewsEntity objects.
 * api() puts memberId straight into the service call, while param() supplies only an empty map.
 * callback() turns each entry of result["data"] into a NewsEntity and assigns the list to
 * uc.collectionList. A failed request or a parsing error assigns an empty list, and a null result
 * leaves the previous value in place.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import io.reactivex.Observable

class GhMemberCollectionOption(val memberId:String,val viewModel:ApplicationViewModel) :Option2{
    override fun api(): Observable<Map<String, Any>> {
        // The member id is passed directly, so param() plays no part in this request.
        return HttpRequest.getInstance().apiService.getGhMemberCollectionApi(memberId)
    }

    override fun param(): HashMap<String, Any> {
       return hashMapOf()
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return object : OnHttpCallBackListener<Map<String, Any>>{
            override fun onSucceed(result: Map<String, Any>?) {
                // A null result skips every assignment, so collectionList keeps whatever it held
                // before.
                result?.run {
                    viewModel.run {
                        try {
                            // If "data" is missing or not a list, the safe cast gives null and an
                            // empty list is published. An entry that is not a map throws at the
                            // cast and ends in the catch below. Entries that transformData turns
                            // into null are skipped, so a list of three maps where one converts to
                            // null yields two items.
                            val b = mutableListOf<NewsEntity>()
                            (result["data"] as? List<*>)?.forEach { any ->
                                HttpRequest.transformData(any as Map<String, Any?>, NewsEntity::class.java)?.let { it2 ->
                                    b.add(it2)
                                }
                            }
                            uc.collectionList.value = b
                        }catch (e:Exception){
                            e.printStackTrace()
                            // The partly built list is thrown away, and observers get an empty
                            // list instead.
                            uc.collectionList.value = mutableListOf()
                        }
                    }
                }
            }

            override fun onFail(e: String?) {
                // The error text is shown first, then the list is cleared so observers still
                // receive a value after a failed request.
                CommonApi.showToast(e)
                viewModel.uc.collectionList.value = mutableListOf()
            }
        }
    }

}
