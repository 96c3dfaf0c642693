/*
 * onSuccess receives Object, so a wrong cast shows up only at runtime as a ClassCastException.
 */
package com.calvivik.mydy.request.http;

/**
 * Untyped result callback: the receiver casts the object to the entity it asked for.
 */
public interface RequestDataListener {
    void onSuccess(Object object);

    default void onFailed(Object object) {
    }
}
