/*
 * Supplies an empty loadAction, so subclasses implement only the layout and setup steps.
 */
package com.calvivik.mydy.tool.imageSelector;

public abstract class MKFragment extends MKBaseFragment {
    public static final String TAG="TAG";

    @Override
    protected void loadAction() {
    }
}
