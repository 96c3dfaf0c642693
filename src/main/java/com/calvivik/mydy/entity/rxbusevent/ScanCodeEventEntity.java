/*
 * Immutable in practice: the code is set once in the constructor and has no setter.
 */
package com.calvivik.mydy.entity.rxbusevent;

/**
 * Bus event carrying the text read by the QR scanner.
 */
public class ScanCodeEventEntity {
    private String code;

    public ScanCodeEventEntity(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
