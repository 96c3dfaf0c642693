// Stand-in for RxHttpUtils 2.x (com.allen.library), written from the app's calls.
package com.allen.library.observer;

import com.allen.library.bean.BaseData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps BaseData: code 0 goes to onSuccess(data), any other code and any request failure
 * to onError(message). The doOn* hooks see each event first.
 */
public abstract class DataObserver<T> implements Observer<BaseData<T>> {
    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(BaseData<T> data) {
        doOnNext(data);
    }

    @Override
    public void onError(Throwable e) {
        doOnError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    public void doOnSubscribe(Disposable d) {
    }

    public void doOnNext(BaseData<T> data) {
        if (data.getCode() == 0) {
            onSuccess(data.getData());
        } else {
            onError(data.getMsg());
        }
    }

    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    public void doOnCompleted() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(String errorMsg);
}
