/*
 * code, message and one licence record per plate in an ArrayList; data is null when never set, so
 * check it before iterating.
 */
package com.calvivik.mydy.entity.parking.license;

import java.util.ArrayList;

/**
 * Answer of member/getlicensestate: the licence record of each of the member's plates.
 */
public class LicenseEntity {
    private String code;
    private String message;
    private ArrayList<LicenseItemEntity> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<LicenseItemEntity> getData() {
        return data;
    }
}
