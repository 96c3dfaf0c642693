/*
 * Generic callback where T is the parsed reply type, while onFailed takes an untyped error.
 */
package com.calvivik.mydy.request.http;

/**
 * Result callback of the MyRepository calls. Only onSuccess must be written; a failure is dropped
 * unless the caller overrides onFailed.
 */
public interface IRequestListener<T> {
    void onSuccess(T t);

    default void onFailed(Object error) {
    }
}
