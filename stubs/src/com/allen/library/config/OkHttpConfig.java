// Stand-in for RxHttpUtils 2.x (com.allen.library), written from the app's calls.
package com.allen.library.config;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpConfig {
    private OkHttpConfig() {
    }

    /** Builds the OkHttpClient: fixed headers, optional disk cache, cookies, timeouts in seconds. */
    public static final class Builder {
        private static final long CACHE_SIZE = 10 * 1024 * 1024;
        private final Context context;
        private final Map<String, Object> headers = new HashMap<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private boolean cache;
        private CookieJar cookieJar;
        private long readTimeout = 10;
        private long writeTimeout = 10;
        private long connectTimeout = 10;
        private boolean debug;

        public Builder(Context context) {
            this.context = context;
        }

        /** Values are read when build() runs. */
        public Builder setHeaders(Map<String, Object> headers) {
            this.headers.clear();
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder setAddInterceptor(Interceptor... interceptors) {
            for (Interceptor interceptor : interceptors) {
                this.interceptors.add(interceptor);
            }
            return this;
        }

        public Builder setCookieType(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            writeTimeout = seconds;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** Logs requests and responses when true. */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS);
            final Map<String, Object> fixedHeaders = new HashMap<>(headers);
            if (!fixedHeaders.isEmpty()) {
                builder.addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, Object> header : fixedHeaders.entrySet()) {
                        if (header.getKey() != null && header.getValue() != null) {
                            request.header(header.getKey(), String.valueOf(header.getValue()));
                        }
                    }
                    return chain.proceed(request.build());
                });
            }
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            if (cache) {
                builder.cache(new Cache(new File(context.getCacheDir(), "rxhttp_cache"), CACHE_SIZE));
            }
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            if (debug) {
                builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            }
            return builder.build();
        }
    }
}
