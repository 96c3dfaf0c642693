/*
 * Only onSuccess must be implemented; onFailure does nothing by default, so an implementer that
 * does not override it drops failures without notice.
 */
package com.calvivik.mydy.request.http.httpRequest.listener;

/**
 * Callback of a MyHttpClient request, run on the main thread. onSuccess gets the body parsed into
 * the class given to MKDataHandle; onFailure gets an MKHttpException.
 */
public interface MKDataListener<T> {
    void onSuccess(T data);

    default void onFailure(Object reasonObj) {
    }
}
