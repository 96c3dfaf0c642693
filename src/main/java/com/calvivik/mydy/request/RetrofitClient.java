/*
 * Builds one shared Retrofit lazily and hands out Api service proxies from it. getInstance uses
 * double-checked locking on a volatile field, so the first caller on any thread builds the client
 * and later callers skip the lock.
 */
package com.calvivik.mydy.request;

import com.calvivik.mydy.app.HttpApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the Api service: the portal host root (HttpApi.BASE_URL, read when first used) on
 * MyHttpClient's OkHttpClient, so Api calls carry the same headers and token checks.
 */
public class RetrofitClient {
    /**
     * volatile makes the fully built instance visible to other threads before they can see a
     * non-null reference.
     */
    private static volatile RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpApi.BASE_URL)
                .client(MyHttpClient.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    // The inner null check stops two threads that both passed the outer check from
                    // building twice.
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        // Each call returns a new proxy for the given interface; callers may keep and reuse it.
        return retrofit.create(service);
    }
}
