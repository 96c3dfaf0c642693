/*
 * Couples a target class with a listener: MKJsonCallback reads getClazz to decide how to parse the
 * body and getListener to deliver the outcome, skipping delivery when the listener is null.
 */
package com.calvivik.mydy.request.http.httpRequest.listener;

/**
 * Pairs the class a response body is parsed into with the listener that receives it.
 */
public class MKDataHandle<T> {
    private final Class<T> clazz;
    private final MKDataListener<T> listener;

    public MKDataHandle(Class<T> clazz, MKDataListener<T> listener) {
        this.clazz = clazz;
        this.listener = listener;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public MKDataListener<T> getListener() {
        return listener;
    }
}
