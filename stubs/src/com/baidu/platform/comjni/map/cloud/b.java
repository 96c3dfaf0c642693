// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.AsyncHttpClient;

/**
 * Response handler of client a: the answer (kept in a.h) goes to a.f, a failure code to a's
 * error report, both on the main thread.
 */
class b extends AsyncHttpClient.ProtoResultCallback {
    private final a client;

    b(a client) {
        this.client = client;
    }

    @Override
    public void onSuccess(final String result) {
        client.h = result;
        if (client.a()) {
            client.f(result);
        } else {
            client.g.post(() -> client.f(result));
        }
    }

    @Override
    public void onFailed(final int error) {
        if (client.a()) {
            a.access$6900(client, error);
        } else {
            client.g.post(() -> a.access$6900(client, error));
        }
    }
}
