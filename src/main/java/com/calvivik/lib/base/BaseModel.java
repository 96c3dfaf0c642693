/*
 * Empty root type that bounds the model a BaseViewModel holds.
 */
package com.calvivik.lib.base;

/**
 * Base of a view model's data source (the module's repositories extend it).
 */
public class BaseModel {
    public BaseModel() {
    }
}
