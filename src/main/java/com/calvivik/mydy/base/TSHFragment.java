/*
 * Lets fragment subclasses skip loadAction, which is a no-op here.
 */
package com.calvivik.mydy.base;

public abstract class TSHFragment extends TSHBaseFragment {
    public static final String TAG = "TAG";

    @Override
    protected void loadAction() {

    }
}
