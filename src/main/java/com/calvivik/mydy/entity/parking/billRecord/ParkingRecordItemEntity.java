package com.calvivik.mydy.entity.parking.billRecord;

import com.calvivik.mydy.activities.home.dyparking.parkbean.bill.TSHParkBillBean;

/**
 * One parking order of a member. It is a parking bill, so the settlement page reads the selected
 * records as bills.
 */
public class ParkingRecordItemEntity extends TSHParkBillBean {
}
