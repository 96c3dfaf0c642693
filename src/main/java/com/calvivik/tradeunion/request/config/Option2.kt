package com.calvivik.tradeunion.request.config

import io.reactivex.Observable

/**
 * 请求参数路由
 */
interface Option2 : Option<MutableMap<String, Any>> {

    /**
     * 请求的接口api(返回值为 Observable)
     */
    fun api(): Observable<Map<String, Any>>
}
