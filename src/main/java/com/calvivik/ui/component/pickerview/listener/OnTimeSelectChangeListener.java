/*
 * Callback contract receiving a single java.util.Date, with no View argument.
 */
package com.calvivik.ui.component.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
