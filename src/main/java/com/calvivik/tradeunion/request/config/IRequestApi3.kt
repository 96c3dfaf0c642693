/*
 * Same request contract as IRequestApi2, but takes an Option3.
 */
package com.calvivik.tradeunion.request.config

import io.reactivex.disposables.Disposable

/**
 * 网络请求路由，返回值为disposable：可以认为是订阅者订阅
 */
interface IRequestApi3 {
    fun request(option: Option3): Disposable
}
