/*
 * Base observer for the bus requests that splits replies by result code. doOnNext passes the data
 * of a code-0 response to onSuccess and hands any other code to onCodeError, which logs the
 * message, code and data. Subclasses such as the one in AllBusWayActivity override onSuccess and
 * onError. By default onSuccess logs the data and onError does nothing.
 */
package com.calvivik.mydy.activities.dybus;

import android.util.Log;

import com.allen.library.bean.BaseData;
import com.allen.library.observer.DataObserver;
import com.calvivik.mydy.activities.dypark.common.MKLog;

import io.reactivex.disposables.Disposable;

public class NewDataObserver<T> extends DataObserver<T> {
    @Override
    public void doOnSubscribe(Disposable d) {
        super.doOnSubscribe(d);

    }

    @Override
    public void doOnError(String errorMsg) {
        super.doOnError(errorMsg);

    }

    @Override
    public void doOnNext(BaseData<T> response) {

        // Any code other than 0 never reaches onSuccess.
        if (response.getCode() != 0) {
            //检测与后台定义的结果码
            try {
                // An exception thrown by an overriding onCodeError is caught and printed here, so
                // it doesn't escape doOnNext.
                onCodeError(response);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            onSuccess(response.getData());
        }
    }

    @Override
    public void doOnCompleted() {
        super.doOnCompleted();

    }

    /**
     * 成功返回
     */
    @Override
    protected void onSuccess(T t) {
        MKLog.e("onSuccess", t.toString());
    }

    /**
     * 错误信息
     */
    @Override
    protected void onError(String errorMsg) {

    }

    /**
     * 请求成功，但是后台返回的结果码不为0
     */
    protected void onCodeError(BaseData<T> response) throws Exception {
        // The message goes to both the platform log and MKLog; the code and data go only to MKLog.
        Log.e("onCodeError", response.getMsg());
        MKLog.e("onCodeError", response.getMsg());
        MKLog.e("onCodeError", response.getCode()+"");
        MKLog.e("onCodeError", response.getData()+"");
    }
}
