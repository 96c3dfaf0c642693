/*
 * Single-method callback contract that hands the implementer a View.
 */
package com.calvivik.ui.component.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
