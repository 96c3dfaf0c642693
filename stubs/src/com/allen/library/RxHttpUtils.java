// Stand-in for RxHttpUtils 2.x (com.allen.library), written from the app's calls.
package com.allen.library;

import android.app.Application;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Holds the global base URL and OkHttp client; createApi builds Retrofit services over them. */
public final class RxHttpUtils {
    private static final RxHttpUtils INSTANCE = new RxHttpUtils();
    private Application application;
    private String baseUrl;
    private OkHttpClient okClient;
    private Retrofit retrofit;

    private RxHttpUtils() {
    }

    public static RxHttpUtils getInstance() {
        return INSTANCE;
    }

    public RxHttpUtils init(Application application) {
        this.application = application;
        return this;
    }

    /** The global settings (kept by this same object). */
    public RxHttpUtils config() {
        return this;
    }

    public synchronized RxHttpUtils setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
        return this;
    }

    public synchronized RxHttpUtils setOkClient(OkHttpClient okClient) {
        this.okClient = okClient;
        retrofit = null;
        return this;
    }

    /** A Retrofit service over the configured client: JSON through Gson, calls as RxJava 2 Observables. */
    public static <K> K createApi(Class<K> api) {
        return INSTANCE.retrofit().create(api);
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            if (baseUrl == null) {
                throw new IllegalStateException("RxHttpUtils: setBaseUrl first");
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okClient != null ? okClient : new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
