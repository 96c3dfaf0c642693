/*
 * Callback contract carrying three int values plus a View, returning nothing.
 */
package com.calvivik.ui.component.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
