/*
 * Times each call and writes two Logcat lines: the request's method and url before it is sent,
 * then the response code, url and elapsed milliseconds. The priority and tags come from the
 * Builder, whose fields are read on every call, so later changes to that Builder affect later
 * calls.
 */
package com.calvivik.lib.http.interceptor.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response (at the chosen log priority and tags) when loggable.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    protected LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With loggable(false), the default, the call passes through untouched and nothing is
        // timed.
        if (!builder.isDebug) {
            return chain.proceed(request);
        }
        Log.println(builder.type, builder.requestTag, request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds become whole milliseconds, truncated: 12,345,678 ns gives 12 ms.
        long ms = (System.nanoTime() - start) / 1000000L;
        // response.request() is the last request sent, so after a redirect this url can differ
        // from the one logged before.
        Log.println(builder.type, builder.responseTag,
                response.code() + " " + response.request().url() + " (" + ms + "ms)");
        return response;
    }

    public static class Builder {
        boolean isDebug;
        /**
         * Any android.util.Log priority; Log.println writes each line at that level.
         */
        int type = Log.DEBUG;
        String requestTag = "Request";
        String responseTag = "Response";
        Level level = Level.BASIC;

        public Builder loggable(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
