/*
 * Subscribes a handler to one event class on the shared RxBus, and posts events to it. Each
 * instance holds only its latest subscription. Registering again overwrites the reference without
 * disposing the previous one, so removeRxBus ends only the last.
 */
package com.calvivik.tradeunion.request.util

import com.calvivik.lib.utils.KLog
import com.luck.picture.lib.rxbus2.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * desc:事件总线工具类 (trade-union events on the app-wide RxBus; handlers run on the main thread)
 */
class TradeUnionRxBusUtil {
    private var mSubscription: Disposable? = null

    interface CallBack<T> {
        fun accept(t: T)
    }

    fun <T> registerRxBus(eventType: Class<T>, callBack: CallBack<T>) {
        mSubscription = RxBus.getDefault()
                .toObservable(eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    KLog.e("TradeUnionRxBusUtil accept:$t")
                    // Runs on the main thread because of observeOn, whatever thread posted the
                    // event.
                    callBack.accept(t)
                }
    }

    fun removeRxBus() {
        mSubscription?.dispose()
    }

    fun sendMessage(obj: Any) {
        RxBus.getDefault().post(obj)
    }
}
