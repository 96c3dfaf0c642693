/*
 * code, message and an ArrayList of orders; the concrete ArrayList type lets callers pass it
 * straight to APIs that require an ArrayList.
 */
package com.calvivik.mydy.entity.parking.billRecord;

import java.util.ArrayList;

/**
 * Answer of member/parkingRecord: the member's parking orders.
 */
public class ParkingRecordEntity {
    private String code;
    private String message;
    private ArrayList<ParkingRecordItemEntity> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ParkingRecordItemEntity> getData() {
        return data;
    }
}
