/*
 * Each method returns a new transformer for use with compose, so one call site applies the same
 * threading or error logging to any Observable.
 */
package com.calvivik.lib.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers the request layer composes onto every call.
 */
public final class RxUtils {
    private RxUtils() {
    }

    /** Runs the request on the io scheduler and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves subscription and upstream work to the io pool; observeOn then
                // delivers items, errors and completion on the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Logs a failed request with its cause before the error reaches the subscriber. */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The error goes to KLog as a Throwable, so its stack trace is logged too.
                return upstream.doOnError(t -> KLog.e("RxUtils", "request failed:", t));
            }
        };
    }
}
