/*
 * Callback contract carrying three int values, without the View the select listener gets.
 */
package com.calvivik.ui.component.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
