/*
 * code, message and an ArrayList of the payment and refund lines for a single order, null when
 * never set; check code before reading the lines.
 */
package com.calvivik.mydy.entity.parking.park;

import java.util.ArrayList;

/**
 * Answer of orderinterface/getPaymentDetailByOrderId: the payments and refunds of one order.
 */
public class PaymentDetailEntity {
    private String code;
    private String message;
    private ArrayList<PaymentDetailItemEntity> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PaymentDetailItemEntity> getData() {
        return data;
    }
}
