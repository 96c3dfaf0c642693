/*
 * Callback contract receiving a java.util.Date together with a View, returning nothing.
 */
package com.calvivik.ui.component.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
