/*
 * SMS code reply holding a status code and a message, both strings.
 */
package com.calvivik.mydy.entity.parking;

/**
 * Answer of the parking server's SMS code request: code "0" when the code was sent.
 */
public class VerificationCodeEntity {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Prints both fields, showing "null" for either one that is missing.
        return "VerificationCodeEntity{code='" + code + "', message='" + message + "'}";
    }
}
