/*
 * OkHttp calls onFailure or onResponse on its own thread, and this class turns either one into at
 * most one listener call posted to the main looper. parse is the hook that subclasses replace,
 * while the status check, the exception wrapping and the closing of the response stay here.
 */
package com.calvivik.mydy.request.http.httpRequest.response;

import android.os.Handler;
import android.os.Looper;

import com.calvivik.mydy.request.http.httpRequest.exception.MKHttpException;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses the response body with Gson into the handle's class and reports the result on the main
 * thread. A String class gets the raw body. A failed call, an HTTP error status or a body that
 * does not parse ends in onFailure with an MKHttpException.
 */
public class MKJsonCallback implements Callback {
    /**
     * One Handler on the main looper is shared by all callbacks; posting through it is what moves
     * listener calls off the OkHttp thread.
     */
    protected static final Handler DELIVERY = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    protected final MKDataHandle handle;

    public MKJsonCallback(MKDataHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliverFailure(new MKHttpException(-1, "网络异常：" + e.getMessage(), e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A non-2xx code skips parsing: a 404 becomes ecode 404 with the message "HTTP 404".
            if (!response.isSuccessful()) {
                deliverFailure(new MKHttpException(response.code(), "HTTP " + response.code(), null));
                return;
            }
            deliverSuccess(parse(response));
        } catch (Exception e) {
            // Any exception from parse, including Gson syntax errors and the empty-body case, ends
            // with ecode -1.
            deliverFailure(new MKHttpException(-1, "数据解析异常：" + e.getMessage(), e));
        } finally {
            // Closing in finally frees the connection whether parsing succeeded, failed or was
            // skipped.
            response.close();
        }
    }

    protected Object parse(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        Class<?> clazz = handle.getClazz();
        // A null class also yields the raw string, so a handle without a class still gets the
        // body.
        if (clazz == null || clazz == String.class) {
            return body;
        }
        Object result = GSON.fromJson(body, clazz);
        // Gson returns null for an empty body, and this turns it into a failure rather than
        // passing null to onSuccess.
        if (result == null) {
            throw new IOException("empty body");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    protected void deliverSuccess(Object result) {
        MKDataListener listener = handle.getListener();
        if (listener != null) {
            DELIVERY.post(() -> listener.onSuccess(result));
        }
    }

    protected void deliverFailure(MKHttpException exception) {
        MKDataListener listener = handle.getListener();
        if (listener != null) {
            DELIVERY.post(() -> listener.onFailure(exception));
        }
    }
}
