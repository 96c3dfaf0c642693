/*
 * Replaces parse, so the handle's class is ignored and a missing body arrives as an empty string;
 * failure handling and delivery follow MKJsonCallback.
 */
package com.calvivik.mydy.request.http.httpRequest.response;

import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the body to onSuccess as it came, without parsing (used for the XML answers).
 */
public class MKStringCallback extends MKJsonCallback {

    public MKStringCallback(MKDataHandle handle) {
        super(handle);
    }

    @Override
    protected Object parse(Response response) throws IOException {
        return response.body() == null ? "" : response.body().string();
    }
}
