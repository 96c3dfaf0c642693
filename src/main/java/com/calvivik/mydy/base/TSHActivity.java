/*
 * Gives DYBaseActivity empty setWindow, loadAction, initView and initToolbar, leaving subclasses
 * only setLayout and initData.
 */
package com.calvivik.mydy.base;

public abstract class TSHActivity extends DYBaseActivity {
    public  String TAG = "TAG";

    @Override
    protected void setWindow() {
    }

    @Override
    protected void loadAction() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initToolbar() { }


}
