/*
 * Carries a numeric code and a message for a failed request; the message also becomes the
 * Exception's detail message, so getMessage and getEmsg return the same text.
 */
package com.calvivik.mydy.request.http.httpRequest.exception;

/**
 * Handed to MKDataListener.onFailure when a request fails: ecode is the HTTP status, or -1 when
 * no answer came back or the body could not be read.
 */
public class MKHttpException extends Exception {
    private final int ecode;
    private final String emsg;

    public MKHttpException(int ecode, String emsg, Throwable cause) {
        super(emsg, cause);
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }
}
