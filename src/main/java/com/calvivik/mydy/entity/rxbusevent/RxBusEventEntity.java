/*
 * Empty type with no fields or methods, so an instance carries meaning only through its class.
 */
package com.calvivik.mydy.entity.rxbusevent;

public class RxBusEventEntity {

}
