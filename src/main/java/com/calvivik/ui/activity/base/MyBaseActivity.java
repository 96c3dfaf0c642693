/*
 * onCreate calls initDataBindingLayoutId, inflates that layout with data binding as the content
 * and stores the binding. Only then does it call initView, so initView can already read
 * getBinding.
 */
package com.calvivik.ui.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base activity that binds the layout a subclass names and then lets it set up its views.
 */
public abstract class MyBaseActivity extends AppCompatActivity {

    private ViewDataBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initDataBindingLayoutId());
        initView();
    }

    /**
     * Returns null before onCreate has run; the type is the general ViewDataBinding.
     */
    protected ViewDataBinding getBinding() {
        return binding;
    }

    protected abstract int initDataBindingLayoutId();

    protected abstract void initView();
}
