package com.calvivik.ui.component.pickerview.listener;

/**
 * Interface for callback of wheel changed
 */
public interface ISelectTimeCallback {

    /**
     * On time select changed.
     */
    void onTimeSelectChanged();
}
