package com.calvivik.lib.http.interceptor.logging;

/**
 * How much of each call LoggingInterceptor prints.
 */
public enum Level {
    /** Request line, response code and time. */
    BASIC
}
