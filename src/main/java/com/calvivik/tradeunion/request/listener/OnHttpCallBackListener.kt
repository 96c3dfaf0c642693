/*
 * Request callback: implementers supply onSucceed and onFail, while onStart and onEnd default to
 * doing nothing.
 */
package com.calvivik.tradeunion.request.listener

import okhttp3.Call

/**
 * desc:请求回调
 */
interface OnHttpCallBackListener<in T> {

    /**
     * 网络请求结束
     */
    fun onEnd(call: Call?) {}

    /**
     * 网络请求成功
     */
    fun onSucceed(result: T?)

    /**
     * 网络请求失败
     */
    fun onFail(e: String?)

    fun onStart(call: Call?) {}
}
