/*
 * Empty defaults for four setup hooks, leaving subclasses to supply only setLayout and initData.
 */
package com.calvivik.tradeunion.base;

public abstract class TSHActivity extends DYBaseActivity {

    public String TAG = "TAG";

    @Override
    protected void setWindow() {

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadAction() {

    }
}
