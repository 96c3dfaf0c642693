package com.calvivik.mydy.request.http;

/**
 * An IRequestListener for callers that only handle the success case.
 */
public interface RequestSuccessListener<T> extends IRequestListener<T> {
}
