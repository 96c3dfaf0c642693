/*
 * Runs API calls described by an Option3 and reports each outcome to that option's callback.
 * request takes the observable from option.api() and applies the shared scheduler and exception
 * transformers. A map result goes to onSucceed, except code 10006, which fails with the map's msg
 * and posts a GhMemberBusEventEntity on the bus. A non-map result, or any error, becomes onFail
 * with a fixed message. The companion holds one lazily built instance, plus a Gson that
 * transformData uses to bind a map to a type.
 */
package com.calvivik.tradeunion.request

import com.calvivik.lib.utils.RxUtils
import com.calvivik.tradeunion.request.bean.GhMemberBusEventEntity
import com.calvivik.tradeunion.request.config.IRequestApi3
import com.calvivik.tradeunion.request.config.Option3
import com.calvivik.tradeunion.request.httpclient.MyRetrofitClient
import com.calvivik.tradeunion.request.util.TradeUnionRxBusUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * http 请求类3 model + success + error
 */
class HttpRequest3 : IRequestApi3 {
    private var tradeUnionRxBusUtil: TradeUnionRxBusUtil
    var apiService: Api

    private constructor(apiService: Api) {
        tradeUnionRxBusUtil = TradeUnionRxBusUtil()
        this.apiService = apiService
    }

    override fun request(option: Option3): Disposable {

        return option.api()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe({ result ->
                    if (result is Map<*, *>) {

                        val map = result as MutableMap<String, Any>
                        // The code is compared as text so both its integer and double forms match;
                        // for example, a value of 10006.0 prints as "10006.0" and takes this
                        // branch.
                        if (map["code"].toString() == "10006" || map["code"].toString() == ("10006.0")) {
                            option.callback().onFail("" + map["msg"])
                            //发送未知会员事件
                            tradeUnionRxBusUtil.sendMessage(GhMemberBusEventEntity())
                        } else {
                            option.callback().onSucceed(map)
                        }
                    } else {
                        option.callback().onFail("网络异常")
                    }
                }, { e ->
                    option.callback().onFail("网络异常")
                    e.printStackTrace()

                })
    }


    companion object {
        private var instance: HttpRequest3? = null
        private val GSON: Gson? = createGson(true)
        /**
         * Double-checked locking: the outer test skips the lock once the instance is built, and
         * the inner test stops two threads that both saw null from each creating one.
         */
        fun getInstance(): HttpRequest3 {

            if (instance == null) {
                synchronized(Api::class.java) {
                    if (instance == null) {
                        instance = HttpRequest3(MyRetrofitClient.instance.create(Api::class.java))
                    }
                }
            }
            return this.instance!!
        }
        private fun createGson(serializeNulls: Boolean): Gson {
            val builder = GsonBuilder()
            if (serializeNulls) {
                builder.serializeNulls()
            }
            return builder.create()
        }

        /**
         * Turns the map into JSON text through JSONObject, then lets Gson bind that text to
         * outputType.
         */
        fun <T> transformData(map: Map<String, Any>, outputType: Class<T>): T {
            val jsonObject = JSONObject(map)
            return GSON!!.fromJson(jsonObject.toString(), outputType)
        }
    }
}
