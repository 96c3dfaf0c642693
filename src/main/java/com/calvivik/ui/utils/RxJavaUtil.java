package com.calvivik.ui.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtil {
    /**
     * 用法
     * RxJavaUtil.doWithRxJava(new RxJavaUtil.RxJavaEvent<String>() {
     *             @Override
     *             public String doOnNewThread() {//子线程
     *                 String req = "";
     *                 req= HttpClientUtil.syncPostJson2(url, "");
     *                 return  req;
     *             }
     *
     *             @Override
     *             public void successOnMainThread(String request) {//主线程
     *                 KLog.e("result",request);
     *             }
     *         });
     * @param rxJavaEvent
     * @param <T>
     */
    public static  <T> void doWithRxJava(RxJavaEvent<T> rxJavaEvent){
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                // Emits one value and never calls onComplete; an exception or null result from the
                // work goes to the error path, which only prints the stack trace below.
                emitter.onNext(rxJavaEvent.doOnNewThread());
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T request) {
                        rxJavaEvent.successOnMainThread(request);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
    public interface RxJavaEvent<T>{
        T doOnNewThread();//子线程
        void successOnMainThread(T request);//主线程
    }
}
