/*
 * Wraps the shared RxBus. registerRxBus subscribes a callback to one event type and delivers each
 * event on the main thread after logging it. It records the subscription in RxSubscriptions so
 * that removeRxBus can drop it. sendMessage posts to the same default bus.
 */
package com.calvivik.mydy.util;

import com.calvivik.common.util.KLog;
import com.luck.picture.lib.rxbus2.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.goldze.mvvmhabit.bus.RxSubscriptions;

public class AppRxBusUtil {
    private Disposable mSubscription;

    public interface CallBack<T>{
        public void accept(T t);
    }

    public <T>void registerRxBus(Class<T> eventType, final CallBack<T> callBack) {
        // Only the latest subscription is kept. Registering twice on one instance overwrites
        // mSubscription, and removeRxBus then reaches only the second.
        mSubscription = RxBus.getDefault()
                .toObservable(eventType)
                .subscribeOn(Schedulers.io())//取io线程所处理
                .observeOn(AndroidSchedulers.mainThread())//主线程处理
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        KLog.e("AppRxBusUtil accept:" + t);
                        callBack.accept(t);
                    }
                });

        RxSubscriptions.add(mSubscription);
    }

    public void removeRxBus() {
        RxSubscriptions.remove(mSubscription);
    }

    public void sendMessage(Object obj){
        RxBus.getDefault().post(obj);
    }
}
