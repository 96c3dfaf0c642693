/*
 * Funnels each request described by an Option2 through one subscription. The Observable from
 * option.api() gets RxUtils' scheduler and exception transformers, and each emitted map is then
 * routed by its code field into the option's success or failure callback. A code of 10006 also
 * posts a GhMemberBusEventEntity on TradeUnionRxBusUtil. The class is a lazily created singleton
 * holding a Retrofit-made Api, and its companion turns maps into typed objects through Gson.
 */
package com.calvivik.tradeunion.request

import com.calvivik.lib.utils.RxUtils
import com.calvivik.tradeunion.request.bean.GhMemberBusEventEntity
import com.calvivik.tradeunion.request.config.IRequestApi2
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.httpclient.MyRetrofitClient
import com.calvivik.tradeunion.request.util.TradeUnionRxBusUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * 请求API
 */
class HttpRequest private constructor(api: Api) : IRequestApi2 {

    private val tradeUnionRxBusUtil = TradeUnionRxBusUtil()

    var apiService: Api = api

    override fun request(option: Option2): Disposable {
         return option.api()
                 .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
             .subscribe({map->
                 if(map is Map<*, *>){
                     // Both spellings are checked because a whole JSON number may arrive as a
                     // Double: code 0 becomes "0.0" as a string, and 10006 becomes "10006.0". A
                     // missing code becomes "null" and lands in the last branch.
                     if(map["code"].toString() == "0" || map["code"].toString() == "0.0"){
                         option.callback().onSucceed(map as MutableMap<String, Any>)
                     }else if(map["code"].toString() == "10006" || map["code"].toString() == "10006.0"){
                         // The callback receives the message before the event is posted. A missing
                         // msg yields the text "null".
                         option.callback().onFail("" + map["msg"])
                         //发送未知会员事件
                         tradeUnionRxBusUtil.sendMessage(GhMemberBusEventEntity())
                     }else{
                         option.callback().onFail("" + map["msg"])
                     }
                 }else{
                     option.callback().onFail("网络异常")
                 }
             },{
                 // Errors reach the callback only as the fixed network-error text, and the cause
                 // is just printed.
                 callBack->
                 option.callback().onFail("网络异常")
                 callBack.printStackTrace()
             })

    }

    companion object {
        private var instance: HttpRequest? = null
        private val GSON = createGson(true)

        fun getInstance(): HttpRequest {
            if(instance == null){
                // Uses double-checked locking on the Api class object so that concurrent first
                // calls build one HttpRequest and one Retrofit proxy.
                synchronized(Api::class.java){
                    if(instance == null){
                        instance = HttpRequest(MyRetrofitClient.instance.create(Api::class.java))
                    }
                }
            }
            return instance!!
        }

        /**
         * 创建Gson
         * @param isSerializeNulls 是否序列化空值
         * @return Gson
         */
        private fun createGson(isSerializeNulls: Boolean): Gson {
            val gsonBuilder = GsonBuilder()
            if (isSerializeNulls) {
                gsonBuilder.serializeNulls()
            }
            return gsonBuilder.create()
        }

        /**
         * 自定义转换方法
         * @param map 数据
         * @param type 类
         * @param <T> 泛型
         * @return 结果
         */
        fun <T> transformData(map: Map<String, Any?>, type: Class<T>): T {
            // Converts by round trip: the map becomes an org.json object, that object becomes JSON
            // text, and Gson reads the text into type.
            val jsonObject = JSONObject(map)
            return GSON.fromJson(jsonObject.toString(), type)
        }
    }
}
