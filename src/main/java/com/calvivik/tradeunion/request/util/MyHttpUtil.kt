/*
 * Turns XML strings, JSON strings and string-keyed maps into OkHttp request bodies. The XML body
 * carries no media type; the other two are sent as application/json, with the map serialized
 * through org.json's JSONObject.
 */
package com.calvivik.tradeunion.request.util

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * desc:请求参数转换的工具类
 */

class MyHttpUtil {
    companion object {
        /**
         * xml转化为body内容
         */
        fun xmlStrToBodyData(xmlStr: String): RequestBody {
            return RequestBody.create(null, xmlStr)
        }

        fun jsonStrToRequestBody(jsonStr: String): RequestBody {
            return RequestBody.create(MediaType.parse("application/json"), jsonStr)
        }

        fun hashMapToRequestBody(hashMap: HashMap<String, Any>): RequestBody {
            val gson = JSONObject(hashMap)
            return RequestBody.create(MediaType.parse("application/json"), gson.toString())
        }
    }

}
