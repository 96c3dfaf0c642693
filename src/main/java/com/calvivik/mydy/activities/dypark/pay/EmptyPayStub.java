/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.calvivik.mydy.activities.dypark.pay;

public class EmptyPayStub {}
