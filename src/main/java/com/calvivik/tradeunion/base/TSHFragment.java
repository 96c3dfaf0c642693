/*
 * Supplies an empty loadAction, so subclasses implement only the other three hooks.
 */
package com.calvivik.tradeunion.base;

public abstract class TSHFragment extends TSHBaseFragment {

    public static final String TAG = "TAG";

    @Override
    protected void loadAction() {

    }
}
