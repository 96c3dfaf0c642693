/*
 * Overrides only parse, so the status check, the closing of the response and the main-thread
 * delivery stay in MKJsonCallback; onSuccess gets the File, and the handle's class is not
 * consulted.
 */
package com.calvivik.mydy.request.http.httpRequest.response;

import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Saves the body to a new temporary file and hands that File to onSuccess.
 */
public class MKFileCallback extends MKJsonCallback {

    public MKFileCallback(MKDataHandle handle) {
        super(handle);
    }

    @Override
    protected Object parse(Response response) throws IOException {
        // createTempFile gives a unique name in the default temp directory; nothing here deletes
        // the file, so it belongs to the receiver.
        File file = File.createTempFile("mk_download", null);
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file;
    }
}
