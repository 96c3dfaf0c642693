// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sends a GET off the calling thread and reports the body or a failure code. */
public class AsyncHttpClient {
    /** Failure code for a request that got no HTTP answer. */
    public static final int NETWORK_ERROR = -1;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void get(String url, final ProtoResultCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onFailed(NETWORK_ERROR);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        callback.onSuccess(r.body().string());
                    } else {
                        callback.onFailed(r.code());
                    }
                }
            }
        });
    }

    /** Receives the answer of a get, on a background thread. */
    public abstract static class ProtoResultCallback {
        public abstract void onSuccess(String result);

        /** @param error an HTTP status, or NETWORK_ERROR */
        public abstract void onFailed(int error);
    }
}
