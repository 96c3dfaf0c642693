package com.calvivik.tradeunion.request.config

import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

import java.util.HashMap

/**
 * 请求参数路由
 */
interface Option<T> {
    /**
     * 请求传的参数params
     */
    fun param(): HashMap<String, Any>

    /**
     * option执行回调
     */
    fun callback(): OnHttpCallBackListener<T>

}
