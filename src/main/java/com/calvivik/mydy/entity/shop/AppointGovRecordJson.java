/*
 * Wraps the AppointGovRecord rows in data, which stays null when never set.
 */
package com.calvivik.mydy.entity.shop;

import java.util.List;

/**
 * 政务预约核销记录返回数据
 */
public class AppointGovRecordJson {
    private List<AppointGovRecord> data;

    public List<AppointGovRecord> getData() {
        return data;
    }
}
