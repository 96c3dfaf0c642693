/*
 * Read-only wrapper for one plate's bill reply. code and message carry the server status and data
 * carries the bills. Each is null when the reply lacks it.
 */
package com.calvivik.mydy.activities.home.dyparking.parkbean.bill;

import java.util.List;

/**
 * Answer of order/getOrderListByPlateNumber: the unpaid bills of one plate.
 */
public class TSHParkBillBeanJson {
    private String code;
    private String message;
    private List<TSHParkBillBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TSHParkBillBean> getData() {
        return data;
    }
}
