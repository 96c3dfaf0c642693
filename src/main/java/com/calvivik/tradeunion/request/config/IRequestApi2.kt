/*
 * Routes an Option2 request and returns its subscription's Disposable.
 */
package com.calvivik.tradeunion.request.config

import io.reactivex.disposables.Disposable

/**
 * 网络请求路由，返回值为disposable：可以认为是订阅者订阅
 */
interface IRequestApi2 {
    fun request(option: Option2): Disposable
}
