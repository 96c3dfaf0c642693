/*
 * data holds one LoginItemEntity, not a list, and stays null when none was set, so check code
 * before reading it.
 */
package com.calvivik.mydy.entity.parking.dylogin;

/**
 * Answer of the parking server's member calls: code ("0" ok, "-1" failed), message and the
 * member's data.
 */
public class LoginEntity {
    private String code;
    private String message;
    private LoginItemEntity data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LoginItemEntity getData() {
        return data;
    }
}
