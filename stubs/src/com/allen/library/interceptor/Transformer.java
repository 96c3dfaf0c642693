// Stand-in for RxHttpUtils 2.x (com.allen.library), written from the app's calls.
package com.allen.library.interceptor;

import android.app.Dialog;

import com.allen.library.bean.BaseData;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class Transformer {
    private Transformer() {
    }

    /** Requests run on the IO scheduler, results arrive on the main thread. */
    public static <T> ObservableTransformer<BaseData<T>, BaseData<T>> switchSchedulers() {
        return switchSchedulers(null);
    }

    /** As switchSchedulers(), showing the dialog from subscription until the request ends. */
    public static <T> ObservableTransformer<BaseData<T>, BaseData<T>> switchSchedulers(final Dialog loadingDialog) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                })
                .doFinally(() -> {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                });
    }
}
