/*
 * An empty class that declares no fields or methods.
 */
package com.calvivik.mydy;

public class DataBindingTriggerClass {
}
